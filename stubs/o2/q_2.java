// Stand-in for the ads SDK's request configuration.
package o2;

public final class q_2 {
    // -1 means unset.
    public int a = -1;
    public int b = -1;
}
