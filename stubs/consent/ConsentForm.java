// Stand-in for the consent service's form: dismissing it sets the status; it writes no IABTCF_* keys.
package consent;

import android.app.Activity;
import android.content.SharedPreferences;

import billing.Response;

public final class ConsentForm {
    private ConsentForm() {
    }

    private static ConsentInformation info(Activity activity) {
        return ConsentServiceHolder.get(activity).provider.get();
    }

    /** Status 2 (required) becomes 3 (obtained) once the form is dismissed; the listener gets null. */
    public static void showIfRequired(Activity activity, FormDismissedListener listener) {
        ConsentInformation info = info(activity);
        if (info.getConsentStatus() == 2) {
            info.setConsentStatus(3);
        }
        listener.onFormDismissed(null);
    }

    /** Revokes consent: the IABTCF_* keys are removed and the status becomes 2 (required). */
    public static void showPrivacyOptions(Activity activity, FormDismissedListener listener) {
        ConsentInformation info = info(activity);
        int status = info.getConsentStatus();
        if (status == 0 || status == 1) {
            listener.onFormDismissed(new Response(3, "No privacy options form is required."));
            return;
        }
        // No form is shown: consent is revoked at once with no user choice, while the User
        // Messaging Platform lets the user review and change it.
        SharedPreferences prefs = info.store.preferences;
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("IABTCF_")) {
                editor.remove(key);
            }
        }
        editor.putInt("consent_status", 2).apply();
        listener.onFormDismissed(null);
    }
}
