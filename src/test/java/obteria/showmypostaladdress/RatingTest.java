/*
 * Checks the launch counter that asks for an in-app review on the tenth launch. setUp makes the
 * user premium with a held purchase and grants location, so each launch runs without ad or
 * permission prompts. asked counts heeey log lines that mark a failed review request, which is
 * what happens when no store app is installed.
 */
package obteria.showmypostaladdress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.android.billingclient.api.Purchase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("showmypostaladdress_pref", 0);

    @Before
    public void setUp() throws Exception {
        billing.Client.held.clear();
        billing.Client.held.add(new Purchase("{\"productIds\":[\"showmypostaladdress_remove_ads\"],\"purchaseState\":1}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    long asked() {
        return ShadowLog.getLogsForTag("heeey").stream().filter(l -> l.msg.startsWith("In-app review not available")).count();
    }

    /** The tenth launch asks once (no store app: the review task fails), resets the count; later launches don't count. */
    @Test
    public void tenthLaunchAsksOnceThenStopsCounting() {
        // Nine launches count to 9 without asking.
        for (int i = 1; i <= 9; i++) launch();
        assertEquals(9, prefs.getInt("launchCount", -1));
        assertEquals(0, asked());
        // The tenth asks, sets hasAskedRating and resets the count to 0; with no store app nothing
        // is started.
        MainActivity tenth = launch();
        assertEquals(1, asked());
        assertTrue(prefs.getBoolean("hasAskedRating", false));
        assertEquals(0, prefs.getInt("launchCount", -1));
        assertNull(shadowOf(tenth).getNextStartedActivity());
        // Once asked, launches stop counting and no second request is made.
        launch();
        assertEquals(0, prefs.getInt("launchCount", -1));
        assertEquals(1, asked());
    }

    /** With the store app installed the review flow opens the store page. */
    @Test
    public void withStoreInstalledReviewFlowIsLaunched() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // A count of 9 makes the next launch the tenth; with the store package installed, it
        // starts a VIEW intent for the app's store details, bound to that package.
        prefs.edit().putInt("launchCount", 9).commit();
        Intent review = shadowOf(launch()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), review.getDataString());
        assertEquals("com.android.vending", review.getPackage());
    }
}
