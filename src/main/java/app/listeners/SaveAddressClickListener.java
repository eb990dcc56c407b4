/*
 * Save button handler for the name dialog. For a non-blank name, it inserts the name and the
 * current address into the Info table, closes the database and the dialog, and bumps the ad use
 * count. It then opens SecondMainActivity, passing the new row id and the premium and
 * non-personalized flags. A blank name only shows a centred toast and leaves the dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import obteria.showmypostaladdress.MainActivity;
import obteria.showmypostaladdress.SecondMainActivity;

public final class SaveAddressClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText nameField;
    public final Dialog dialog;

    public SaveAddressClickListener(MainActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.nameField = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Trimming first means a name made only of spaces counts as empty.
        String name = this.nameField.getText().toString().trim();
        boolean nameIsEmpty = name.equals("");

        // check whether a name was entered
        if (!nameIsEmpty) {
            // Newlines become commas, so "1 Main St\nSpringfield" is saved as "1 Main St,
            // Springfield".
            String address = this.activity.currentAddress.replaceAll("\n", ", ");
            SQLiteDatabase writableDatabase = this.activity.databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            contentValues.put("address", address);
            // insert returns the new row id, or -1 on error; the value is narrowed to int when it
            // is put in the id_insert extra.
            long rowId = writableDatabase.insert("Info", null, contentValues);
            writableDatabase.close();
            this.dialog.dismiss();

            this.activity.incrementAdUseCount();
            Intent intent = new Intent(this.activity, SecondMainActivity.class);
            intent.putExtra("id_insert", (int) rowId);
            intent.putExtra("is_premium", this.activity.isPremium);
            intent.putExtra("is_non_personalized", this.activity.nonPersonalizedAds);
            this.activity.startActivity(intent);
        } else {
            Toast toast = Toast.makeText(this.activity.getApplicationContext(), "Please enter a name!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
