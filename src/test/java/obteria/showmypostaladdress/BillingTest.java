/*
 * Checks how purchases reported through billing.Client decide premium status in MainActivity and
 * SettingsActivity, and what the settings rows open. reset clears held purchases, turns paying
 * off, nulls the ads singleton and stores consent_status 1, so every test starts from the same
 * non-premium state. Purchases are built from JSON with a product id, a state, a token and an
 * acknowledged flag. Tests then pause and resume MainActivity to make it query again, or pass
 * SettingsActivity's result back to MainActivity with receiveResult. Acknowledgements are counted
 * by the Hurraaaay log tag.
 */
package obteria.showmypostaladdress;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import billing.Client;
import com.android.billingclient.api.Purchase;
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
public class BillingTest {
    static final String ADS = "showmypostaladdress_remove_ads";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The request from the last settings() call, kept so SettingsActivity's result can be
     * delivered back to MainActivity against it.
     */
    Intent request;

    @Before
    public void reset() {
        Client.held.clear();
        Client.paying = false;
        MobileAdsManager.instance = null;
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Status 1 lets MainActivity go straight to ads, so the only activity started for result
        // is the one settings() expects.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putInt("consent_status", 1).commit();
    }

    /**
     * State 1 is the purchased state these tests treat as valid; acked false is what leads to one
     * acknowledgement.
     */
    static Purchase purchase(String id, int state, boolean acked) throws Exception {
        return new Purchase("{\"productIds\":[\"" + id + "\"],\"purchaseState\":" + state
                + ",\"purchaseToken\":\"t1\",\"acknowledged\":" + acked + "}");
    }

    /**
     * Taps the settings button, asserts that the request targets SettingsActivity, and builds that
     * activity from the same intent.
     */
    SettingsActivity settings(MainActivity main) {
        main.findViewById(R.id.settings_button).performClick();
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, request).setup().get();
    }

    static TextView row(SettingsActivity s, int position) {
        // Gets the row view straight from the adapter; the tests click it to run that row's
        // handler.
        return (TextView) s.settingsAdapter.getView(position, null, s.settingsListView);
    }

    static int acks() {
        return ShadowLog.getLogsForTag("Hurraaaay").size();
    }

    @Test // queries on start and resume; a held purchase turns premium and is acknowledged once
    public void heldPurchaseIsRestoredAndAcknowledgedOnce() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("heeey").stream().anyMatch(l -> l.msg.equals("Product details: 0, 1")));
        assertFalse(c.get().isPremium);
        Client.held.add(purchase(ADS, 1, false));
        // Two resume cycles query twice. The purchase turns premium on the first, and acks() equal
        // to 1 shows the second does not acknowledge again.
        c.pause().resume().pause().resume();
        assertTrue(c.get().isPremium);
        assertTrue(app.getSharedPreferences("showmypostaladdress_pref", 0).getBoolean("isPremium", false));
        // A fresh launch is premium as well.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isPremium);
        assertEquals(1, acks());
    }

    @Test // rules: other product/state, acknowledged purchase, results other than OK + "premium purchased"
    public void onlyPurchasedAdRemovalOrItsResultTurnsPremium() throws Exception {
        // The wrong product and the ad product in state 2 must both be ignored.
        Client.held.add(purchase("other_product", 1, true));
        Client.held.add(purchase(ADS, 2, false));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        settings(main);
        // Neither result counts: the first has the right text but RESULT_CANCELED, the second is
        // OK with other text.
        shadowOf(main).receiveResult(request, RESULT_CANCELED, new Intent().putExtra("settings_result", "premium purchased"));
        shadowOf(main).receiveResult(request, RESULT_OK, new Intent().putExtra("settings_result", "consent revoked"));
        assertFalse(main.isPremium);
        // An already acknowledged purchase turns premium without a new acknowledgement, hence
        // acks() is 0.
        Client.held.add(purchase(ADS, 1, true));
        c.pause().resume();
        assertTrue(main.isPremium);
        assertEquals(0, acks());
    }

    @Test // the settings rows, and the pages Rate This App, Help and Privacy Policy open
    public void settingsListsRowsAndOpensPages() {
        SettingsActivity s = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Empty titles are separator rows, so the actions sit at positions 1, 3, 5, 7 and 8.
        String[] titles = {"", "Remove Ads", "", "Rate This App", "", "Help", "", "Privacy Policy", "Revoke Consent"};
        assertEquals(titles.length, s.settingsListView.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], row(s, i).getText().toString());
        }
        // Each pair maps a row position to the string resource its VIEW intent must carry.
        int[][] pages = {{3, R.string.store_page_url}, {5, R.string.help_url}, {7, R.string.privacy_policy_url}};
        for (int[] page : pages) {
            row(s, page[0]).performClick();
            Intent opened = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(s.getString(page[1]), opened.getDataString());
        }
    }

    @Test // Remove Ads unpaid changes nothing; paid stores premium, shows it, and main reads the result
    public void removeAdsBuysAndMainTurnsPremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity s = settings(main);
        // With paying false the purchase does not complete: no premium and no result intent.
        row(s, 1).performClick();
        assertFalse(s.isPremium);
        assertNull(shadowOf(s).getResultIntent());
        Client.paying = true;
        row(s, 1).performClick();
        assertTrue(app.getSharedPreferences("showmypostaladdress_pref", 0).getBoolean("isPremium", false));
        assertEquals("Ads Removed", row(s, 1).getText().toString());
        // Hands SettingsActivity's code and intent back as Android would on return.
        shadowOf(main).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertTrue(main.isPremium);
    }

    @Test // Revoke Consent goes through SettingsActivity's callback (no form here: its dialog)
    public void revokeConsentRowUsesSettingsCallback() {
        SettingsActivity s = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        // With status 1 there is no form, so the callback shows a dialog, and the screen stays
        // open after its OK.
        row(s, 8).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Form Available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing() || s.isFinishing());
    }
}
