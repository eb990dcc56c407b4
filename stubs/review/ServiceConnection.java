// Stand-in for the store library's service connection: no bound service here, a flag and the main looper.
package review;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnection {
    public final Object lock = new Object();
    public final List<TaskCompletionSource> waitingSources = new ArrayList<>();
    public final AtomicInteger bindCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected;

    public ServiceConnection(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public final Handler getHandler() {
        return this.handler;
    }
}
