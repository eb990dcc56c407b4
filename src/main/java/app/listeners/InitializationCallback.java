/*
 * Writes the status string of finished ads initialization to the debug log; it holds no state and
 * does nothing else.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.internal.ads.InitializationListener;

/**
 * Waits in the ads manager's list; told once when ads initialization has finished.
 */
public final class InitializationCallback implements InitializationListener {

    public InitializationCallback() {
    }

    @Override
    public final void onInitializationComplete(String status) {
        Log.d("heeey", "onInitializationComplete: " + status);
    }
}
