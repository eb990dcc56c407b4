// Stand-in for the ads SDK's initialization manager: no ad network, so it finishes at once.
package v2;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import com.google.android.gms.internal.ads.gp;
import o2.q_2;

public final class j2_2 {
    public static j2_2 instance;

    public final Object a_2 = new Object();
    public final Object e = new Object();
    /** Listeners waiting for initialization to finish. */
    public final ArrayList<InitializationListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public Settings f;
    public final q_2 g = new q_2();

    public static synchronized j2_2 c() {
        if (instance == null) {
            instance = new j2_2();
        }
        return instance;
    }

    public final void a(Context context) {
        if (f == null) {
            f = new Settings();
        }
    }

    public final String b() {
        synchronized (a_2) {
            return d ? "initialized" : c ? "initializing" : "not initialized";
        }
    }

    public final void e(Context context) {
        synchronized (a_2) {
            d = true;
            c = false;
            String status = b();
            for (InitializationListener listener : b) {
                listener.onInitializationComplete(status);
            }
            b.clear();
        }
    }

    /** The settings manager: keeps what it is given. */
    public static final class Settings {
        public i2_2 statusListener;
        public gp adapterCreator;
        public u2_2 requestConfiguration;

        public final void m1(i2_2 statusListener) throws RemoteException {
            this.statusListener = statusListener;
        }

        public final void N1(gp adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        public final void y3(u2_2 requestConfiguration) throws RemoteException {
            this.requestConfiguration = requestConfiguration;
        }
    }
}
