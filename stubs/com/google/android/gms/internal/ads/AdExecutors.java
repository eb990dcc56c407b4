// Stand-in for the ads SDK's background executors.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();
    public static final Executor secondaryExecutor = Executors.newCachedThreadPool();
}
