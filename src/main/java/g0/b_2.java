package g0;

import app.listeners.ConsentFormCallback;
import consent.ConsentForm;
import consent.InfoUpdateListener;
import obteria.showmypostaladdress.MainActivity;

/** Success of the consent information update; i selects what follows. */
public final class b_2 implements InfoUpdateListener {
    public final int i;
    public final MainActivity t;

    public b_2(int i, MainActivity t) {
        this.i = i;
        this.t = t;
    }

    @Override
    public final void onInfoUpdated() {
        switch (this.i) {
            case 1:
                // MainActivity.onResume: shows the consent form if required; the callback then
                // checks the consent again.
                ConsentForm.showIfRequired(this.t, new ConsentFormCallback(this.t, 1));
                return;
            default:
                // No other value is used.
                return;
        }
    }
}
