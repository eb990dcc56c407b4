/*
 * Handles a button of SecondMainActivity's delete confirmation. With i 0 it removes the Info row
 * whose id equals the activity's savedIndex. It then refilters the list with the search box's
 * current text, so the view matches the table.
 */
package support;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import obteria.showmypostaladdress.SecondMainActivity;

/**
 * i 0 deletes the selected row and shows the list again without it; any other value cancels.
 */
public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final int i;
    public final SecondMainActivity activity;

    public DeleteDialogListener(SecondMainActivity activity, int i) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.i) {
            case 0:
                SQLiteDatabase database = activity.databaseHelper.getWritableDatabase();
                // savedIndex is used as the row id, so it must hold the selected row's id, not its
                // list position; an id with no row deletes nothing.
                database.delete("Info", "id = ?", new String[] { String.valueOf(activity.savedIndex) });
                database.close();
                activity.filterAddresses(activity.searchView.getQuery().toString());
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
