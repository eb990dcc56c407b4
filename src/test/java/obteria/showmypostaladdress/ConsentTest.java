/*
 * Exercises the consent path: MainActivity's consent update, and the IABTCF purpose and vendor
 * checks that choose personalized ads, non-personalized ads or ConsentOrPayActivity. It also
 * covers the revoke actions on that screen and in settings. keys writes the four IABTCF strings
 * into the package's default preferences, and start resets the ads singleton, launches
 * MainActivity and idles so the consent callbacks finish. outcome turns one set of strings into a
 * label: form if a consent request was started, otherwise npa or ads after confirming the SDK
 * started. reset clears billing state because premium users skip the check.
 */
package obteria.showmypostaladdress;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import billing.Client;
import com.google.android.gms.internal.ads.MobileAdsManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * A vendor string whose only set position is 755, the vendor the rules check.
     */
    static final String V = "0".repeat(754) + "1";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        Client.held.clear();
        Client.paying = false;
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    SharedPreferences consent() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /**
     * Writes all four keys in one commit; an empty string gives no consent at any position, as
     * consentRules shows.
     */
    void keys(String purposes, String purposesLI, String vendors, String vendorsLI) {
        consent().edit().putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_PurposeLegitimateInterests", purposesLI)
                .putString("IABTCF_VendorConsents", vendors).putString("IABTCF_VendorLegitimateInterests", vendorsLI).commit();
    }

    static ActivityController<MainActivity> start() {
        MobileAdsManager.instance = null;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    static Intent opened(MainActivity main) {
        // Takes the single consent request and asserts nothing else was started for result, which
        // proves it opened exactly once.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConsentOrPayActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        return intent;
    }

    String outcome(String purposes, String purposesLI, String vendors, String vendorsLI) {
        keys(purposes, purposesLI, vendors, vendorsLI);
        MainActivity main = start().get();
        if (shadowOf(main).getNextStartedActivityForResult() != null) {
            return "form";
        }
        // With no form, both the SDK's flag and the activity's initStarted must show
        // initialization ran.
        assertTrue(MobileAdsManager.getInstance().initialized && main.initStarted.get());
        return main.nonPersonalizedAds ? "npa" : "ads";
    }

    @Test // update, consent form, checkConsent: without keys ConsentOrPayActivity opens once per resume
    public void withoutConsentKeysConsentOrPayOpensOncePerResume() {
        ActivityController<MainActivity> c = start();
        // With no keys stored, the update sets status 3, the form opens and ad init stays off.
        assertEquals(3, consent().getInt("consent_status", 0));
        opened(c.get());
        assertFalse(c.get().initStarted.get());
        // Resume runs the check again and opens exactly one more request.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        opened(c.get());
    }

    @Test // premium skips the consent check; with no network the update fails into ConsentInfoFailureListener's log
    public void premiumOrOfflineSkipsConsent() throws Exception {
        // Premium: no request, and consent_status is never written, so it reads the default 0.
        Client.held.add(BillingTest.purchase(BillingTest.ADS, 1, true));
        assertNull(shadowOf(start().get()).getNextStartedActivityForResult());
        assertEquals(0, consent().getInt("consent_status", 0));
        Client.held.clear();
        // Removing the active network makes the update fail; status stays 0 and the failure
        // listener logs the message checked below.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(shadowOf(start().get()).getNextStartedActivityForResult());
        assertEquals(0, consent().getInt("consent_status", 0));
        assertTrue(ShadowLog.getLogsForTag("heeey").stream()
                .anyMatch(l -> l.msg.equals("2: No network connection: consent information not updated.")));
    }

    @Test // rules: 1-based positions, short/null strings, consent or legitimate interest per purpose, vendor 755
    public void consentRules() {
        // Positions are 1-based: in 0101, position 2 is 1, position 1 is 0, and 5 is past the end,
        // so false.
        assertTrue(MainActivity.isConsentGiven("0101", 2));
        assertFalse(MainActivity.isConsentGiven("0101", 1) || MainActivity.isConsentGiven("0101", 5));
        assertFalse(MainActivity.isConsentGiven("", 1) || MainActivity.isConsentGiven(null, 1));
        // All ten purposes consented plus vendor 755 gives personalized ads.
        assertEquals("ads", outcome("1111111111", "", V, ""));
        // Purposes 1 to 4 by consent and 7, 9 and 10 by legitimate interest, with vendor 755 in
        // both vendor strings: personalized.
        assertEquals("ads", outcome("1111000000", "0000001011", V, V));
        // The same purposes, but vendor 755 missing from the legitimate-interest string, so the
        // form opens.
        assertEquals("form", outcome("1111000000", "0000001011", V, ""));
        // Vendor 755 only by legitimate interest and not by consent: form.
        assertEquals("form", outcome("1111111111", "1111111111", "", V));
        // Purpose 3 is 0 here, which gives npa.
        assertEquals("npa", outcome("1101111111", "", V, ""));
    }

    @Test // ConsentOrPayActivity's privacy page, help dialog, change consent with and without form, purchase
    public void consentOrPayScreenActs() {
        MainActivity main = start().get();
        Intent request = opened(main);
        ConsentOrPayActivity pay = Robolectric.buildActivity(ConsentOrPayActivity.class, request).setup().get();
        pay.findViewById(R.id.privacy_policy_button).performClick();
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(pay).getNextStartedActivity().getDataString());
        pay.findViewById(R.id.non_personalized_help_button).performClick();
        assertEquals("Non-Personalized Ads", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Status 1 has no form, so change consent shows a dialog instead of finishing.
        consent().edit().putInt("consent_status", 1).commit();
        pay.findViewById(R.id.change_consent_button).performClick();
        assertEquals("No Form Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        keys("1", "", V, "");
        // Status 3 makes change consent clear the keys, finish with RESULT_OK and report consent
        // revoked.
        consent().edit().putInt("consent_status", 3).commit();
        pay.findViewById(R.id.change_consent_button).performClick();
        assertTrue(pay.isFinishing() && shadowOf(pay).getResultCode() == RESULT_OK);
        assertEquals("consent revoked", shadowOf(pay).getResultIntent().getStringExtra("settings_result"));
        assertFalse(consent().contains("IABTCF_PurposeConsents"));
        Client.paying = true;
        // A fresh screen from the same request with paying on: the purchase completes and finishes
        // it, and main turns premium from the result.
        pay = Robolectric.buildActivity(ConsentOrPayActivity.class, request).setup().get();
        pay.findViewById(R.id.purchase_button).performClick();
        assertTrue(pay.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(main.isPremium);
    }

    @Test // settings' Revoke Consent removes the keys and returns "consent revoked"
    public void settingsRevokeConsentRemovesKeys() {
        keys("1111111111", "", V, "");
        MainActivity main = start().get();
        main.findViewById(R.id.settings_button).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, request).setup().get();
        // Row 8 is Revoke Consent: it removes the IABTCF keys, sets status 2 and finishes with the
        // revoked result.
        s.settingsAdapter.getView(8, null, s.settingsListView).performClick();
        assertTrue(s.isFinishing() && shadowOf(s).getResultCode() == RESULT_OK);
        assertEquals("consent revoked", shadowOf(s).getResultIntent().getStringExtra("settings_result"));
        assertFalse(consent().contains("IABTCF_VendorConsents"));
        assertEquals(2, consent().getInt("consent_status", 0));
    }
}
