/*
 * Covers MainActivity's location screen: the permission request, turning a GPS fix into an
 * address, the GPS-off dialog and saving an address into the book. Geo shadows Geocoder, so
 * reverse lookups return the list in found, or throw IOException when offline. reset restores one
 * full address before each test because those fields are static. showAddress enables the GPS
 * provider and taps the button; fix then feeds a location through the shadow LocationManager and
 * idles so the listener and geocoding finish before the assertions.
 */
package obteria.showmypostaladdress;

import static android.Manifest.permission.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import java.io.IOException;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import support.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.Geo.class)
public class MainScreenTest {
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Static, so tests can change the lookup result between fixes; reset restores it.
         */
        static List<Address> found;
        static boolean offline;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) throws IOException {
            // Makes the activity take its no-connection branch.
            if (offline) throw new IOException();
            return found;
        }
    }

    @Before
    public void reset() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main St");
        address.setPostalCode("12345");
        address.setLocality("Springfield");
        address.setCountryName("USA");
        Geo.found = List.of(address);
        Geo.offline = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * GPS must be enabled before the tap, or the GPS-off dialog appears instead.
     */
    static MainActivity showAddress() {
        MainActivity a = start();
        shadowOf(a.locationManager).setProviderEnabled(GPS_PROVIDER, true);
        a.findViewById(R.id.show_address_button).performClick();
        return a;
    }

    static void fix(MainActivity a) {
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(1.5);
        location.setLongitude(2.5);
        shadowOf(a.locationManager).simulateLocation(location);
        idle();
    }

    @Test // the rationale's OK asks with code 124; a grant keeps the screen, a denial closes it
    public void permissionRequest() {
        // Denying fine location makes start show the rationale dialog, whose OK sends the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
        MainActivity a = start();
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        assertArrayEquals(new String[] {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // Both results granted keeps the activity; any -1 (denied) finishes it.
        a.onRequestPermissionsResult(124, request.requestedPermissions, new int[] {0, 0});
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(124, request.requestedPermissions, new int[] {0, -1});
        assertTrue(a.isFinishing());
    }

    @Test // a fix shows the address, hides the status, stops updates; the next launch shows it
    public void gpsFix() {
        MainActivity a = showAddress();
        assertEquals("Please wait..", text(a, R.id.status_textView));
        fix(a);
        assertEquals("1 Main St\n12345 Springfield\nUSA", text(a, R.id.my_address_textView));
        assertEquals(View.GONE, a.findViewById(R.id.status_textView).getVisibility());
        // No listeners left shows that updates stopped after the first fix.
        assertTrue(shadowOf(a.locationManager).getLocationUpdateListeners().isEmpty());
        // A new launch restores the coordinates and address that the fix stored.
        a = start();
        assertEquals("1.5 2.5 1 Main St\n12345 Springfield\nUSA", text(a, R.id.my_latitude_textView) + " "
                + text(a, R.id.my_longitude_textView) + " " + text(a, R.id.my_address_textView));
    }

    @Test // an address without parts, then a geocoder IOException
    public void unnamedFixAndNoConnection() {
        // An Address with no lines, locality or country gives the unable-to-get message.
        Geo.found = List.of(new Address(Locale.US));
        MainActivity a = showAddress();
        fix(a);
        assertEquals("Unable to get your address!", text(a, R.id.status_textView));
        Geo.offline = true;
        fix(a);
        assertEquals("Unable to connect!", text(a, R.id.status_textView));
    }

    @Test // GPS off: Yes opens the location settings, Cancel closes the dialog
    public void gpsOff() {
        MainActivity a = start();
        shadowOf(a.locationManager).setProviderEnabled(GPS_PROVIDER, false);
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.show_address_button).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.show_address_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS Not Available!", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test // no address, blank name, Cancel; a name stores the row and opens the book on it
    public void save() {
        start().findViewById(R.id.save_button).performClick();
        assertEquals("No address to save!", ShadowToast.getTextOfLatestToast());
        MainActivity a = showAddress();
        fix(a);
        a.findViewById(R.id.save_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_editText)).setText(" ");
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("Please enter a name!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        SQLiteDatabase db = new DatabaseHelper(a, 0).getWritableDatabase();
        // Five rows inserted first make the saved row the sixth, position 5, which the book must
        // show as its last visible row.
        db.execSQL("insert into Info (name, address) values ('A', 'x'), ('B', 'x'), ('C', 'x'), ('D', 'x'), ('E', 'x')");
        a.findViewById(R.id.save_button).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_editText)).setText("Home");
        // Clears earlier starts so the next started activity is the book.
        shadowOf(a).clearNextStartedActivities();
        dialog.findViewById(R.id.ok_button).performClick();
        Intent book = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondMainActivity.class.getName(), book.getComponent().getClassName());
        // The row is found by the id_insert extra; its address is stored with commas where the
        // screen shows newlines.
        assertEquals("Home: 1 Main St, 12345 Springfield, USA", DatabaseUtils.stringForQuery(db,
                "select name || ': ' || address from Info where id = " + book.getIntExtra("id_insert", -1), null));
        ListView list = Robolectric.buildActivity(SecondMainActivity.class, book).setup().get().findViewById(R.id.address_listView);
        assertEquals(5, list.getLastVisiblePosition());
    }
}
