// Stand-in for the ads SDK's background initialization task.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class InitializationTask implements Runnable {
    public final int i;
    public final MobileAdsManager manager;
    public final Context context;

    public InitializationTask(MobileAdsManager manager, Context context, int i) {
        this.i = i;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        // i names the executor it runs on (0 the first, 1 the second); both finish initialization.
        manager.finishInitialization(context);
    }
}
