// Stand-in for the consent service's consent information: the status kept in the default preferences.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    /** Holds the preferences where "consent_status" is kept. */
    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public final Store store;
    public final ConsentClient client;
    public final Object lock = new Object();
    /** Set under lock once consent information was requested. */
    public boolean infoRequested;
    public ConsentRequestParameters requestParameters;

    public ConsentInformation(Context context) {
        // The app's default preferences file, where the IABTCF_* keys are kept too.
        this.store = new Store(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
        this.client = new ConsentClient();
    }

    /** 0 unknown, 1 not required, 2 required, 3 obtained. */
    public final int getConsentStatus() {
        return this.store.preferences.getInt("consent_status", 0);
    }

    public final void setConsentStatus(int status) {
        this.store.preferences.edit().putInt("consent_status", status).apply();
    }

    public final boolean canRequestAds() {
        int status = getConsentStatus();
        return status == 1 || status == 3;
    }
}
