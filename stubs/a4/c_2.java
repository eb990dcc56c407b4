// Stand-in for the consent service's per-application holder of its components.
package a4;

import android.content.Context;

public final class c_2 {
    private static c_2 instance;

    public final Context context;
    /** The a4.s0_2 (callers cast it). */
    public final Object l;

    private c_2(Context context) {
        this.context = context;
        this.l = new s0_2(new w0_2(context));
    }

    /** The one holder of the application that context belongs to. */
    public static synchronized c_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new c_2(app);
        }
        return instance;
    }
}
