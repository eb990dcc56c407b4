/*
 * Receives the success of a consent information update. When i is 1, it asks the consent form to
 * show itself over the held activity if required, and hands it a new ConsentFormCallback tagged 1
 * for the step after.
 */
package app.listeners;

import consent.ConsentForm;
import consent.InfoUpdateListener;
import obteria.showmypostaladdress.MainActivity;

/** Success of the consent information update; i selects what follows. */
public final class ConsentInfoUpdateListener implements InfoUpdateListener {
    public final int i;
    /**
     * Both the host the form is shown over and the activity passed on to its callback.
     */
    public final MainActivity activity;

    public ConsentInfoUpdateListener(int i, MainActivity activity) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public final void onInfoUpdated() {
        switch (this.i) {
            case 1:
                // MainActivity.onResume: shows the consent form if required; the callback then
                // checks the consent again.
                ConsentForm.showIfRequired(this.activity, new ConsentFormCallback(this.activity, 1));
                return;
            default:
                // No other value is used.
                return;
        }
    }
}
