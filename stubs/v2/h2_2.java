// Stand-in for the ads SDK's background initialization task.
package v2;

import android.content.Context;

public final class h2_2 implements Runnable {
    public final int i;
    public final j2_2 manager;
    public final Context context;

    public h2_2(j2_2 manager, Context context, int i) {
        this.i = i;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                // Run on the first background executor.
                manager.e(context);
                return;
            default:
                // Run on the second background executor.
                manager.e(context);
                return;
        }
    }
}
