// Stand-in for the consent service's consent information: the status kept in the default preferences.
package a4;

import android.content.Context;
import android.content.SharedPreferences;

public final class w0_2 {
    /** Holds the preferences where "consent_status" is kept. */
    public static final class Store {
        public final SharedPreferences b;

        public Store(SharedPreferences b) {
            this.b = b;
        }
    }

    public final Store a;
    public final n1.k_2 b;
    public final Object d = new Object();
    /** Set under d once consent information was requested. */
    public boolean f;
    public i4.e_2 h;

    public w0_2(Context context) {
        // The app's default preferences file, where the IABTCF_* keys are kept too.
        this.a = new Store(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        this.b = new n1.k_2();
    }

    /** 0 unknown, 1 not required, 2 required, 3 obtained. */
    public final int getConsentStatus() {
        return this.a.b.getInt("consent_status", 0);
    }

    public final void setConsentStatus(int status) {
        this.a.b.edit().putInt("consent_status", status).apply();
    }

    public final boolean canRequestAds() {
        int status = getConsentStatus();
        return status == 1 || status == 3;
    }
}
