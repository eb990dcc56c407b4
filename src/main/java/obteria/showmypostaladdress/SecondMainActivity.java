/*
 * Lists saved name-and-address records from the Info table, lets the user search them, and acts on
 * the tapped record through copy, edit and delete buttons. onCreate reads the launch extras and
 * the stored ad counter, builds the DatabaseHelper, fills the list through loadAllAddresses, and
 * wires listener objects that call back into this activity. The search view sends every keystroke,
 * submit and close through filterAddresses, which rebuilds addressList and sets a fresh
 * SimpleAdapter each time. The button handlers read the public selectedName and selectedAddress
 * fields. Copying feeds recordAdUse, which shares the showmypostaladdress_pref file with onCreate.
 */
package obteria.showmypostaladdress;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ui.EditDialogOkListener;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.DialogCancelListener;

import adload.AdRequest;
import adload.InterstitialAd;

import app.listeners.AdLoadCallback;
import support.DatabaseHelper;
import support.DeleteDialogListener;
import app.listeners.HistoryItemClickListener;
import app.listeners.SecondButtonClickListener;

public class SecondMainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    public ListView addressListView;
    /**
     * Rows currently shown, each a HashMap with string values under id, name and address; it is
     * replaced wholesale on every reload, so list positions index straight into it.
     */
    public ArrayList addressList;
    public DatabaseHelper databaseHelper;
    public LinearLayout actionLayout;
    public String selectedAddress;
    public String selectedName;
    public View emptyView;
    public SearchView searchView;
    public InterstitialAd interstitialAd;
    public boolean isPremium;
    public boolean isNonPersonalized;
    public static final int DEFAULT_ZERO = 0;
    /**
     * Copies counted toward the next interstitial; it is restored from preferences in onCreate and
     * written back by recordAdUse.
     */
    public int adsUseCount;
    public int selectedIndex;
    public int savedIndex;

    public SecondMainActivity() {
        this.isPremium = false;
        isNonPersonalized = false;
    }

    /**
     * Counts one copy for non-premium users and shows the interstitial on every third. For
     * example, a stored count of 2 becomes 3, resets to 0 and shows the ad if one has loaded. The
     * count is committed on every call so the cycle carries across launches, while premium users
     * neither count nor save.
     */
    public final void recordAdUse() {
        if (!isPremium) {
            adsUseCount++;
            if (adsUseCount >= 3) {
                adsUseCount = DEFAULT_ZERO;

                // Show interstitial Ad
                if (interstitialAd != null) {
                    interstitialAd.show(SecondMainActivity.this);
                }
            }

            // Save ad use in shared preference
            SharedPreferences sharedPreferences = getSharedPreferences("showmypostaladdress_pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("adsUseNum", adsUseCount);
            editor.commit();
        }
    }

    /**
     * Builds an ad request, adding an extras bundle with npa set to "1" only when non-personalized
     * ads were requested, then starts loading the interstitial with AdLoadCallback receiving the
     * outcome.
     */
    public final void loadAd() {
        AdRequest adRequest;

        if ( isNonPersonalized ) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(extras);
            adRequest = new AdRequest(builder);
        } else {
            adRequest = new AdRequest(new AdRequest.Builder());
        }

        InterstitialAd.load(this, "YOUR_AD_UNIT_ID",
                adRequest, new AdLoadCallback(this, 1));
    }

    /**
     * Shows rows whose name or address contains the keyword anywhere, ranked by match quality,
     * while an empty keyword falls back to the full list. The action buttons are hidden first
     * because the list under them is rebuilt.
     */
    public final void filterAddresses(String keyword) {
        actionLayout.setVisibility(View.GONE);
        if (keyword.isEmpty()) {
            loadAllAddresses();
            return;
        }
        if (addressList != null) {
            addressList = null;
        }

        // Start connection to Database
        SQLiteDatabase database = databaseHelper.getReadableDatabase();

        ArrayList addresses = new ArrayList();
        // Get addresses starting with the keyword at the beginning of the strings and then the rest
        Cursor cursor = database.rawQuery("select * from Info where name like '%' || ? || '%' or address like '%' || ? || '%'" +
                        " order by name like ? desc, name like ? || '%' desc, name like '% ' || ? || '%' desc, name," +
                        " address like ? desc, address like ? || '%' desc, address like '% ' || ? || '%' desc, address",
                new String[] { keyword, keyword, keyword, keyword, keyword, keyword, keyword, keyword });
        if (cursor.moveToFirst()) {
            do {
                HashMap item = new HashMap();
                // The id is stored as a string, and onCreate parses it back with Integer.valueOf.
                item.put("id", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id"))));
                item.put("name", cursor.getString(cursor.getColumnIndexOrThrow("name")));
                item.put("address", cursor.getString(cursor.getColumnIndexOrThrow("address")));
                addresses.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // close DB connection
        database.close();

        addressList = addresses;
        // A new adapter is set on every call, so the view always shows the addressList just
        // assigned; the name and address values go to name_txt and address_txt.
        SimpleAdapter adapter = new SimpleAdapter(this, addressList, R.layout.address_list_item,
                new String[] { "name", "address" }, new int[]{ R.id.name_txt, R.id.address_txt });

        addressListView.setAdapter(adapter);

    }

    /**
     * Reloads every row sorted case-insensitively by name after hiding the soft keyboard, and
     * shows a toast when the table has no rows.
     */
    public final void loadAllAddresses() {

        // Hide the soft keyboard
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // With nothing focused, a throwaway View stands in so getWindowToken has a receiver.
        if (view == null) {
            view = new View(this);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Start connection to Database
        SQLiteDatabase database = databaseHelper.getReadableDatabase();

        ArrayList addresses = new ArrayList();
        // Get all addresses
        Cursor cursor = database.rawQuery("select * from Info order by name collate nocase asc", null);
        if (cursor.moveToFirst()) {
            do {
                HashMap item = new HashMap();
                item.put("id", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id"))));
                item.put("name", cursor.getString(cursor.getColumnIndexOrThrow("name")));
                item.put("address", cursor.getString(cursor.getColumnIndexOrThrow("address")));
                addresses.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // close DB connection
        database.close();

        addressList = addresses;
        SimpleAdapter adapter = new SimpleAdapter(this, addressList, R.layout.address_list_item,
                new String[] { "name", "address" }, new int[]{ R.id.name_txt, R.id.address_txt });

        addressListView.setAdapter(adapter);

        if (addressList.size() == 0) {
            Toast.makeText(getApplicationContext(), "No saved address!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both a submit and each text change refilter the list; returning false leaves the
     * SearchView's own handling in place.
     */
    @Override
    public final boolean onQueryTextSubmit(String s) {
        filterAddresses(s);
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        filterAddresses(s);
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_second_main);

        Intent intent = getIntent();
        // id_insert defaults to -1, meaning there is no row to scroll to, and both flags default
        // to false.
        int id = intent.getIntExtra("id_insert", -1);
        isPremium = intent.getBooleanExtra("is_premium", false);
        isNonPersonalized = intent.getBooleanExtra("is_non_personalized", false);

        // Get the number of saved ads use
        SharedPreferences sharedPreferences = getSharedPreferences("showmypostaladdress_pref", MODE_PRIVATE);
        adsUseCount = sharedPreferences.getInt("adsUseNum", 0);

        // Premium users never load an interstitial.
        if (!isPremium) {
            // Load interstitial Ad
            loadAd();
        }

        Button copy_button = findViewById(R.id.copy_button);
        Button edit_button = findViewById(R.id.edit_button);
        Button delete_button = findViewById(R.id.delete_button);

        actionLayout = findViewById(R.id.action_layout);
        addressListView = findViewById(R.id.address_listView);
        searchView = findViewById(R.id.searchView);
        searchView.setIconifiedByDefault(true);
        emptyView = new View(this);
        actionLayout.setVisibility(View.GONE);

        // Create database helper
        databaseHelper = new DatabaseHelper(this, 0);

        loadAllAddresses();

        // Scroll to the item with the passed id, or to the top if it is not found
        if (id != -1) {
            // Linear search for the row whose parsed id equals the passed one; if none matches,
            // selection stays 0 and the list scrolls to the top. For example, an id found at the
            // third row gives selection 2.
            int selection = 0;
            for (int i = 0; i < addressList.size(); i++) {
                HashMap item = (HashMap) addressList.get(i);
                int itemId = Integer.valueOf((String) item.get("id"));
                if (itemId == id) {
                    selection = i;
                    break;
                }
            }
            addressListView.setSelection(selection);
        }

        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        // List item click listener
        addressListView.setOnItemClickListener(new HistoryItemClickListener(this));
        // Button click listeners
        copy_button.setOnClickListener(new SecondButtonClickListener(this, 0));
        edit_button.setOnClickListener(new SecondButtonClickListener(this, 1));
        delete_button.setOnClickListener(new SecondButtonClickListener(this, 2));
    }

    /**
     * Closing the search clears the filter by passing an empty keyword, which reloads every row;
     * returning false keeps the SearchView's default close behavior.
     */
    @Override
    public final boolean onClose() {
        filterAddresses("");
        return false;
    }

    // Copy button Click
    public void onCopyClick(View v) {
        // Puts selectedAddress on the clipboard, with the toast shown only when the clipboard
        // service is available. It then hides the action buttons and counts an ad use even when
        // nothing was copied.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", selectedAddress );
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApplicationContext(), "Address copied to clipboard!", Toast.LENGTH_SHORT).show();
        }

        actionLayout.setVisibility(View.GONE);

        // record ad use
        recordAdUse();
    }

    // Delete button Click
    public void onDeleteClick(View v) {
        // Asks for confirmation, and both buttons use DeleteDialogListener, told apart by 0 for
        // Yes and 1 for Cancel; this method deletes nothing itself.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Delete Postal Address");
        alertDialogBuilder.setMessage("Are you sure you want to delete the selected address?");
        alertDialogBuilder.setPositiveButton("Yes",new DeleteDialogListener(this, 0));
        alertDialogBuilder.setNegativeButton("Cancel",new DeleteDialogListener(this, 1));
        alertDialogBuilder.show();
    }

    // Edit button Click
    public void onEditClick(View v) {
        // Opens a title-less, cancelable dialog prefilled with the selected name and address, with
        // both cursors placed at the end of the text. Saving is left to EditDialogOkListener,
        // which receives both fields and the dialog.
        final Dialog dialog = new Dialog(SecondMainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.edit_address_book);

        EditText nameEditText = dialog.findViewById(R.id.name_editText);
        EditText addressEditText = dialog.findViewById(R.id.address_editText);
        Button ok_button = dialog.findViewById(R.id.ok_button);
        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        TextView title = dialog.findViewById(R.id.title_textView);
        title.setText("Edit Address Book");

        // set saved values
        nameEditText.setText(selectedName);
        addressEditText.setText(selectedAddress);
        nameEditText.setSelection(nameEditText.getText().length());
        addressEditText.setSelection(addressEditText.getText().length());

        // button listeners
        ok_button.setOnClickListener(new EditDialogOkListener(this, nameEditText, addressEditText, dialog));
        cancel_button.setOnClickListener(new DialogCancelListener(this, dialog, 3));

        dialog.show();
    }
}
