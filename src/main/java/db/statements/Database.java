/*
 * Wraps the app's SQLiteOpenHelper for the statement code and offers two guards to run before
 * compiling: one refuses the main thread, the other refuses an open transaction. Each
 * getWritableDatabase call builds a new WrappedDatabase around the helper's database.
 */
package db.statements;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import sqlite.WrappedDatabase;

/**
 * The app's database as the statements see it: its open helper, and the checks they run first.
 */
public final class Database {

    /**
     * The app's open helper, handing out its writable database in a WrappedDatabase.
     */
    public static final class OpenHelper {

        public final SQLiteOpenHelper helper;

        public OpenHelper(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public final WrappedDatabase getWritableDatabase() {
            return new WrappedDatabase(helper.getWritableDatabase());
        }

    }

    public final OpenHelper openHelper;

    public Database(SQLiteOpenHelper helper) {
        openHelper = new OpenHelper(helper);
    }

    public final void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    public final void assertNotInTransaction() {
        // Reaches the helper's writable database, opening it first if it is not open yet.
        if (openHelper.getWritableDatabase().database.inTransaction()) {
            throw new IllegalStateException("Cannot compile a statement inside a transaction");
        }
    }

}
