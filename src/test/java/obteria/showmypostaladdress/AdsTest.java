/*
 * Drives MainActivity and SecondMainActivity under Robolectric to check when interstitial ads are
 * requested, counted, shown and reloaded, and what the DebugMenu dialog does. Each test first
 * seeds two SharedPreferences files: the app's own file holds the use count and the address, and
 * the package's default file holds the consent status and IABTCF strings. It then launches
 * activities and idles the main looper so posted callbacks run. setUp clears held purchases and
 * the ads singleton so state does not carry between tests, and grants location so MainActivity
 * does not stop at its permission rationale.
 */
package obteria.showmypostaladdress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import adload.AdRequest;
import adload.InterstitialAd;
import com.google.android.gms.internal.ads.MobileAdsManager;
import adload.FullScreenAd;
import app.listeners.AdLoadCallback;
import com.google.android.gms.internal.ads.MobileAdsManager;
import inspector.DebugMenu;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds adsUseNum and currentAddress; values are committed before launch because the activity
     * reads them during setup.
     */
    SharedPreferences prefs = app.getSharedPreferences("showmypostaladdress_pref", 0);
    /**
     * The default preferences file, where consent_status and the IABTCF keys are read.
     */
    SharedPreferences consent = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);

    @Before
    public void setUp() {
        billing.Client.held.clear();
        // Clears the ads singleton so each test starts with an uninitialized SDK;
        // premiumNeverCountsOrLoads relies on it staying null.
        MobileAdsManager.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the idle that follows delivers what those steps
        // posted, such as ad loads.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Completes one save through the name dialog, which counts as one ad use; it needs a
     * currentAddress in prefs, otherwise the save button only shows a toast.
     */
    static void save(MainActivity main) {
        main.findViewById(R.id.save_button).performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.name_editText).setText("Home");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
    }

    /** Consent without purposes 3/4 starts the SDK once and loads npa ads here and in the address book. */
    @Test
    public void consentStartsAdsOnceWithNonPersonalizedRequests() {
        // Status 3 with positions 3 and 4 of the purpose string at 0, and only vendor 755 set,
        // leads to non-personalized ads, so requests carry npa=1.
        consent.edit().putInt("consent_status", 3).putString("IABTCF_PurposeConsents", "1100001011")
                .putString("IABTCF_VendorConsents", "0".repeat(754) + "1").commit();
        MainActivity main = launch(MainActivity.class, null);
        FullScreenAd ad = (FullScreenAd) main.interstitialAd;
        assertEquals("1", ad.request.extras.getString("npa"));
        // A second checkConsent must neither replace the ad nor log initialization again.
        main.checkConsent();
        idle();
        assertSame(ad, main.interstitialAd);
        assertEquals(1, ShadowLog.getLogsForTag("heeey").stream()
                .filter(l -> l.msg.equals("onInitializationComplete: initialized")).count());

        main.findViewById(R.id.address_book_button).performClick();
        SecondMainActivity book = launch(SecondMainActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("1", ((FullScreenAd) book.interstitialAd).request.extras.getString("npa"));
    }

    /** Every third use (count kept across launches) shows the ad, which is cleared, then reloaded. */
    @Test
    public void everyThirdUseShowsTheAdAndLoadsTheNext() {
        // Status 1 with no IABTCF keys gives personalized requests, so there is no npa extra.
        consent.edit().putInt("consent_status", 1).commit();
        // Starting at 1, the first save makes 2 and keeps the ad. The second save reaches 3, shows
        // the ad, stores 0 and nulls the field until the reload lands on the next idle.
        prefs.edit().putInt("adsUseNum", 1).putString("currentAddress", "1 Main St").commit();
        MainActivity main = launch(MainActivity.class, null);
        InterstitialAd first = main.interstitialAd;
        assertFalse(((FullScreenAd) first).request.extras.containsKey("npa"));
        save(main);
        assertEquals(2, prefs.getInt("adsUseNum", -1));
        assertSame(first, main.interstitialAd);
        save(main);
        assertEquals(0, prefs.getInt("adsUseNum", -1));
        assertNull(main.interstitialAd);
        idle();
        assertNotNull(main.interstitialAd);

        SecondMainActivity book = launch(SecondMainActivity.class, shadowOf(main).getNextStartedActivity());
        // From 0, three copies count 1, 2, 3; the third shows and clears the ad, so the book
        // shares MainActivity's count through prefs.
        for (int i = 1; i <= 3; i++) {
            assertNotNull(book.interstitialAd);
            book.findViewById(R.id.copy_button).performClick();
        }
        assertNull(book.interstitialAd);
        assertEquals(0, prefs.getInt("adsUseNum", -1));
        idle();
        assertNotNull(book.interstitialAd);
    }

    /** Premium users neither count uses nor load ads, on either screen. */
    @Test
    public void premiumNeverCountsOrLoads() throws Exception {
        // A purchased (state 1) remove-ads product makes the user premium before any ad code runs.
        billing.Client.held.add(new com.android.billingclient.api.Purchase(
                "{\"productIds\":[\"showmypostaladdress_remove_ads\"],\"purchaseState\":1}"));
        consent.edit().putInt("consent_status", 1).commit();
        prefs.edit().putInt("adsUseNum", 2).putString("currentAddress", "1 Main St").commit();
        MainActivity main = launch(MainActivity.class, null);
        save(main);
        SecondMainActivity book = launch(SecondMainActivity.class, shadowOf(main).getNextStartedActivity());
        book.findViewById(R.id.copy_button).performClick();
        // Still 2 after a save and a copy, so neither screen counted a use.
        assertEquals(2, prefs.getInt("adsUseNum", -1));
        assertNull(main.interstitialAd);
        assertNull(book.interstitialAd);
        assertNull(MobileAdsManager.instance);
    }

    /** A failed load leaves the activity's ad null. */
    @Test
    public void failedLoadLeavesAdNull() {
        consent.edit().putInt("consent_status", 1).commit();
        MainActivity main = launch(MainActivity.class, null);
        assertNotNull(main.interstitialAd);
        // This load fails, and the callback bound to main then sets main's ad to null.
        InterstitialAd.load(main, "", new AdRequest(new AdRequest.Builder()), new AdLoadCallback(main, 0));
        idle();
        assertNull(main.interstitialAd);
    }

    /** The debug menu's OK shares through a chooser, the Help option's link opens its page, Cancel dismisses. */
    @Test
    public void debugMenuSharesOpensHelpAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // OK on the menu opens a confirming dialog; its OK starts a chooser whose wrapped
        // EXTRA_INTENT carries the report text.
        new DebugMenu(activity).show().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Ads SDK: not initialized"));

        AlertDialog menu = new DebugMenu(activity).show();
        // Item 1 is the Help option; confirming it opens the help page instead of sharing.
        shadowOf(menu).clickOnItem(1);
        menu.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push",
                shadowOf(activity).getNextStartedActivity().getDataString());

        menu = new DebugMenu(activity).show();
        // Cancel only dismisses the menu, with no second dialog.
        menu.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(menu.isShowing());
    }
}
