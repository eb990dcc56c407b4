// Stand-in for the store library's service connection: no bound service here, a flag and the main looper.
package g4;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import e4.f_2;

public final class j_2 {
    public final Object f = new Object();
    public final List<f_2> e = new ArrayList<>();
    public final AtomicInteger k = new AtomicInteger();
    public final a2.a b;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected;

    public j_2(a2.a logger) {
        this.b = logger;
    }

    public final Handler a() {
        return this.handler;
    }
}
