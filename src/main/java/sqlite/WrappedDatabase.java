/*
 * Carries one SQLiteDatabase so other classes can hold it as a WrappedDatabase; it adds no
 * behaviour, and callers read the field directly.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the android database, which is final and so cannot be subclassed.
 */
public final class WrappedDatabase {

    public final SQLiteDatabase database;

    public WrappedDatabase(SQLiteDatabase database) {
        this.database = database;
    }

}
