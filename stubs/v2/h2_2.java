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
        // i names the executor it runs on (0 the first, 1 the second); both finish initialization.
        manager.e(context);
    }
}
