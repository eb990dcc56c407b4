package app.listeners;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import billing.Response;
import obteria.showmypostaladdress.ConsentOrPayActivity;
import obteria.showmypostaladdress.MainActivity;
import obteria.showmypostaladdress.SettingsActivity;
import consent.FormDismissedListener;

/**
 * i selects the activity type: 0 ConsentOrPayActivity, 1 MainActivity, any other value
 * SettingsActivity. t must be that type, or the cast throws ClassCastException.
 */
public final class ConsentFormCallback implements FormDismissedListener {
    public final int i;
    public final AppCompatActivity t;

    public ConsentFormCallback(AppCompatActivity t, int i) {
        this.i = i;
        this.t = t;
    }

    @Override
    public final void onFormDismissed(Response error) {
        int i = this.i;
        AppCompatActivity t = this.t;
        switch (i) {
            case 0: {
                ConsentOrPayActivity consentOrPayActivity = ((ConsentOrPayActivity) t);
                if (error != null) {
                    consentOrPayActivity.showMessageDialog("No Form Available", "No consent form is available.");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("settings_result", "consent revoked");
                    // -1 is RESULT_OK; the caller reads the "settings_result" extra.
                    consentOrPayActivity.setResult(-1, intent);
                    consentOrPayActivity.finish();
                }
                break;
            }
            case 1: {
                MainActivity mainActivity = ((MainActivity) t);
                if (error != null) {
                    // The error is only logged here; the ads check below runs whether or not it is
                    // set.
                    Log.d("heeey", String.format("%s: %s", error.code, error.message));
                }
                if (mainActivity.consentHelper.canRequestAds()) {
                    Log.d("heeey", "initializeMobileAdsSdk 2");
                    mainActivity.checkConsent();
                }
                break;
            }
            default: {
                SettingsActivity settingsActivity = ((SettingsActivity) t);
                if (error != null) {
                    settingsActivity.showNoFormDialog("No Form Available", "No consent form is available.");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("settings_result", "consent revoked");
                    settingsActivity.setResult(-1, intent);
                    settingsActivity.finish();
                }
                break;
            }
        }
    }

}
