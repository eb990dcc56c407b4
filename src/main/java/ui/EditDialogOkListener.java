/*
 * Saves SecondMainActivity's edit dialog. It checks the trimmed name, then writes name and address
 * into the Info row whose id is the activity's savedIndex. Finally it closes the dialog and
 * refilters the list with the current search text so the edit shows.
 */
package ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import obteria.showmypostaladdress.SecondMainActivity;

public final class EditDialogOkListener implements View.OnClickListener {
    public final SecondMainActivity activity;
    public final EditText nameField;
    public final EditText addressField;
    public final Dialog dialog;

    public EditDialogOkListener(SecondMainActivity activity, EditText nameField, EditText addressField, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.addressField = addressField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String name = nameField.getText().toString().trim();
        // An empty name is refused as when saving, and the dialog stays open.
        if (name.equals("")) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), "Please enter a name!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        // The address is stored untrimmed, unlike the name, and may be empty.
        contentValues.put("address", addressField.getText().toString());
        SQLiteDatabase database = activity.databaseHelper.getWritableDatabase();
        // Only the row with id savedIndex changes; an id with no row updates nothing, yet the
        // dialog still closes.
        database.update("Info", contentValues, "id = ?", new String[] { String.valueOf(activity.savedIndex) });
        database.close();
        dialog.dismiss();
        // Refiltering rebuilds the list from the table, so a renamed row moves to its new sorted
        // place.
        activity.filterAddresses(activity.searchView.getQuery().toString());
    }
}
