/*
 * Adapts an SQLiteStatement to Bindable by forwarding each bind unchanged, so a Query's bindTo can
 * fill it. The statement stays public so callers can execute it.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled android statement that query arguments can be bound to; run it through `statement`.
 */
public final class CompiledStatement implements Bindable {

    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public final void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public final void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public final void bindString(String value, int index) {
        // Swaps the arguments back: Bindable gives the value first, SQLiteStatement wants the
        // index first.
        statement.bindString(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

}
