// Stand-in for AndroidX's StartActivityForResult contract: the launcher starts the intent as given.
package androidx.activity.result.contract;

public final class ActivityResultContracts {

    public static final class StartActivityForResult {
    }
}
