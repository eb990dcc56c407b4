// Stand-in for AndroidX's StartActivityForResult contract: the launcher starts the intent as given.
package d;

public final class d_2 {
}
