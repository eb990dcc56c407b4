// Stand-in for the consent service's client: it runs its tasks on the main thread.
package n1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    /** The Executor (callers cast it): posts each task on the main looper. */
    public final Object n;

    public k_2() {
        final Handler handler = new Handler(Looper.getMainLooper());
        this.n = new Executor() {
            @Override
            public void execute(Runnable task) {
                handler.post(task);
            }
        };
    }
}
