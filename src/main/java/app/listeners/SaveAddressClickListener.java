package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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
        MainActivity mainActivity = this.activity;
        String bit = this.nameField.getText().toString().trim();
        // Whitespace-only input is trimmed to empty and counts as no name.
        boolean prayer = bit.equals("");

        // check whether a name was entered
        if (!prayer) {
            SQLiteOpenHelper sqLiteOpenHelper = mainActivity.databaseHelper;
            // The address is stored on one line, with each line break turned into ", ".
            String replace = mainActivity.currentAddress.replaceAll("\n", ", ");
            SQLiteDatabase writableDatabase = sqLiteOpenHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", bit);
            contentValues.put("address", replace);
            // insert returns the new row id, or -1 if the insert fails; that value is passed on as
            // "id_insert".
            long insert = writableDatabase.insert("Info", null, contentValues);
            // The database is closed before the next activity starts.
            writableDatabase.close();
            this.dialog.dismiss();

            mainActivity.incrementAdUseCount();
            Intent intent = new Intent(mainActivity, SecondMainActivity.class);
            intent.putExtra("id_insert", (int) insert);
            intent.putExtra("is_premium", mainActivity.isPremium);
            intent.putExtra("is_non_personalized", mainActivity.nonPersonalizedAds);
            mainActivity.startActivity(intent);
        } else {
            Toast toast;
            toast = Toast.makeText(mainActivity.getApplicationContext(), "Please enter a name!", Toast.LENGTH_SHORT);
            // 17 is Gravity.CENTER, so the toast shows in the middle of the screen.
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }

}
