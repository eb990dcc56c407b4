/*
 * Reacts to a consent form being closed, acting for the activity kind that i selects.
 * ConsentOrPayActivity and SettingsActivity either report that no form is available or finish with
 * an OK result marked "consent revoked". MainActivity logs any error and then rechecks consent,
 * but only when its consent helper allows ad requests.
 */
package app.listeners;

import android.app.Activity;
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
 * SettingsActivity. activity must be that type, or the cast throws ClassCastException.
 */
public final class ConsentFormCallback implements FormDismissedListener {
    public final int i;
    public final AppCompatActivity activity;

    public ConsentFormCallback(AppCompatActivity activity, int i) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public final void onFormDismissed(Response error) {
        switch (this.i) {
            case 0: {
                ConsentOrPayActivity consentOrPayActivity = (ConsentOrPayActivity) activity;
                // Any non-null Response is treated as no form being available: a dialog is shown
                // and the activity stays open without setting a result.
                if (error != null) {
                    consentOrPayActivity.showMessageDialog("No Form Available", "No consent form is available.");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("settings_result", "consent revoked");
                    // The caller reads the "settings_result" extra.
                    consentOrPayActivity.setResult(Activity.RESULT_OK, intent);
                    // setResult has to run before finish, since the result reaches the caller only
                    // when the activity ends.
                    consentOrPayActivity.finish();
                }
                break;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) activity;
                if (error != null) {
                    // The error is only logged; execution goes on to the consent check whether or
                    // not an error came back.
                    Log.d("heeey", String.format("%s: %s", error.code, error.message));
                }
                // checkConsent runs only when ads may be requested, so a form closed without that
                // permission leaves MainActivity as it is.
                if (mainActivity.consentHelper.canRequestAds()) {
                    Log.d("heeey", "initializeMobileAdsSdk 2");
                    mainActivity.checkConsent();
                }
                break;
            }
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                if (error != null) {
                    // Same flow as case 0, but SettingsActivity shows the dialog through its own
                    // method.
                    settingsActivity.showNoFormDialog("No Form Available", "No consent form is available.");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("settings_result", "consent revoked");
                    settingsActivity.setResult(Activity.RESULT_OK, intent);
                    settingsActivity.finish();
                }
                break;
            }
        }
    }

}
