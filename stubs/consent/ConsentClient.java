// Stand-in for the consent service's client: it runs its tasks on the main thread.
package consent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentClient {
    /** Posts each task on the main looper. */
    public final Executor executor;

    public ConsentClient() {
        final Handler handler = new Handler(Looper.getMainLooper());
        this.executor = new Executor() {
            @Override
            public void execute(Runnable task) {
                handler.post(task);
            }
        };
    }
}
