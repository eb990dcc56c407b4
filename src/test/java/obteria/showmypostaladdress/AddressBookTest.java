/*
 * Drives the address book under Robolectric. Rows are inserted straight into the Info table, and
 * MainActivity's address book button starts SecondMainActivity. The tests then read the list,
 * dialogs, toasts and clipboard to check listing, search, selection, copy, edit and delete. The
 * database file lasts across open calls within a test, so a second open sees earlier changes.
 */
package obteria.showmypostaladdress;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import support.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    @Before
    public void grant() {
        // Granted before each test, so starting MainActivity finds both location permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    static void store(String rows) {
        // rows is pasted into the SQL as one or more parenthesised (name, address) tuples, such as
        // ('Alice', '1 A St').
        new DatabaseHelper(RuntimeEnvironment.getApplication(), 0).getWritableDatabase()
                .execSQL("insert into Info (name, address) values " + rows);
    }

    static SecondMainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing the queue first makes the address book intent the next started activity, so
        // SecondMainActivity starts from the intent MainActivity really sent.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.address_book_button).performClick();
        return Robolectric.buildActivity(SecondMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static ListView list(Activity book) {
        return book.findViewById(R.id.address_listView);
    }

    static List<Object> names(Activity book) {
        List<Object> names = new ArrayList<>();
        // Each list item is a Map; its name entry is collected.
        for (int i = 0; i < list(book).getCount(); i++) names.add(((Map) list(book).getItemAtPosition(i)).get("name"));
        return names;
    }

    static void idle() {
        // Runs the main looper's pending work, such as the effects of a dialog button, before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test // an empty book shows the toast; saved rows show sorted by name
    public void listSortedByName() {
        open();
        assertEquals("No saved address!", ShadowToast.getTextOfLatestToast());
        store("('bob', '2 B St'), ('Alice', '1 A St'), ('Carl', '3 C St')");
        // The order ignores case: lowercase bob sits between Alice and Carl.
        assertEquals(List.of("Alice", "bob", "Carl"), names(open()));
    }

    @Test // rows whose name or address holds the keyword, best first; closing shows all again
    public void search() {
        store("('Gym', '3 Park Ave'), ('Aaron', '2 Home Rd'), ('At Home', '1 Oak St'), ('Homer', '4 Elm St'), ('home', '5 Elm St')");
        SecondMainActivity book = open();
        SearchView search = book.findViewById(R.id.searchView);
        search.setIconified(false);
        search.setQuery("Home", false);
        // Gym holds the keyword nowhere and drops out; Aaron matches only by address and comes
        // last, after the three whose names hold it.
        assertEquals(List.of("home", "Homer", "At Home", "Aaron"), names(book));
        search.setIconified(true);
        assertEquals(5, names(book).size());
    }

    @Test // a tap highlights its row, clears the previous one and shows the actions
    public void tapHighlightsRow() {
        store("('Alice', '1 A St'), ('Bob', '2 B St')");
        SecondMainActivity book = open();
        shadowOf(list(book)).performItemClick(0);
        shadowOf(list(book)).performItemClick(1);
        // After the second tap the first row's background is reset, so only the last tapped row
        // keeps the highlight colour.
        assertEquals(-1, ((ColorDrawable) list(book).getChildAt(0).getBackground()).getColor());
        assertEquals(-2039584, ((ColorDrawable) list(book).getChildAt(1).getBackground()).getColor());
        assertTrue(book.findViewById(R.id.action_layout).isShown());
    }

    @Test // Copy puts the selected address on the clipboard
    public void copy() {
        store("('Alice', '1 A St'), ('Bob', '2 B St')");
        SecondMainActivity book = open();
        shadowOf(list(book)).performItemClick(1);
        book.findViewById(R.id.copy_button).performClick();
        // Row 1 is Bob, so his address is expected.
        assertEquals("2 B St", book.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Address copied to clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test // the filled dialog: Cancel keeps the row, an empty name is refused, OK updates it
    public void edit() {
        store("('Alice', '1 A St'), ('Bob', '2 B St')");
        SecondMainActivity book = open();
        shadowOf(list(book)).performItemClick(0);
        book.findViewById(R.id.edit_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name_editText);
        assertEquals("Alice 1 A St", name.getText() + " " + ((EditText) dialog.findViewById(R.id.address_editText)).getText());
        name.setText("Zoe");
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        // A fresh open reads the table, showing that Cancel wrote nothing.
        assertEquals(List.of("Alice", "Bob"), names(open()));
        // The row stays selected after the dialog closes, so Edit works again without a new tap.
        book.findViewById(R.id.edit_button).performClick();
        dialog = ShadowDialog.getLatestDialog();
        name = dialog.findViewById(R.id.name_editText);
        name.setText("");
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("Please enter a name!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Zoe");
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        // The same screen is refiltered, and the renamed row now sorts after Bob.
        assertEquals(List.of("Bob", "Zoe"), names(book));
    }

    @Test // "Are you sure…": Cancel keeps the row, Yes removes it and only it
    public void delete() {
        store("('Alice', '1 A St'), ('Bob', '2 B St')");
        SecondMainActivity book = open();
        shadowOf(list(book)).performItemClick(0);
        book.findViewById(R.id.delete_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete the selected address?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button's click is handled through the looper, so it must be idled before the table
        // is read.
        idle();
        // A fresh screen reads the table, showing that both rows still exist.
        assertEquals(List.of("Alice", "Bob"), names(open()));
        book.findViewById(R.id.delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The original screen now lists only Bob, so the delete also refreshed its list.
        assertEquals(List.of("Bob"), names(book));
    }
}
