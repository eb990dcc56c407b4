/*
 * Receives the failure of a consent information update. The value of i, fixed at construction,
 * picks the reaction, and only 2 does anything: it writes the error's code and message to the
 * warning log.
 */
package app.listeners;

import android.util.Log;

import billing.Response;
import consent.InfoUpdateFailureListener;

/** Failure of the consent information update; i selects what follows. */
public final class ConsentInfoFailureListener implements InfoUpdateFailureListener {
    /**
     * Set once by the constructor; every value but 2 turns the callback into a no-op.
     */
    public final int i;

    public ConsentInfoFailureListener(int i) {
        this.i = i;
    }

    @Override
    public final void onInfoUpdateFailed(Response error) {
        switch (this.i) {
            case 2:
                // MainActivity.onResume: the failure is only logged.
                Log.w("heeey", String.format("%s: %s", error.code, error.message));
                return;
            default:
                // No other value is used.
                return;
        }
    }
}
