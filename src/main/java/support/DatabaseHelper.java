/*
 * Opens addresses.db at version 1 and, on first creation, makes the Info table: an auto-numbered
 * integer id plus nullable name and address text.
 */
package support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * i is 0: the addresses database, whose Info table holds the saved addresses.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public final int i;

    public DatabaseHelper(Context context, int i) {
        super(context, "addresses.db", null, 1);
        this.i = i;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS keeps a repeated create from failing on a table that is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS Info("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, "
                + "address TEXT"
                + ")");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
