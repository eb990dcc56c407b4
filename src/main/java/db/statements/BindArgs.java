/*
 * Holds the SQL text and typed arguments for one statement in reusable objects, kept in a shared
 * pool keyed by capacity. obtain takes the smallest pooled instance with room for the requested
 * count, or builds a new one, and release puts it back. Callers fill slots through the bind
 * methods, and bindTo copies slots 1 through argCount onto a statement. Arrays are indexed from 1,
 * matching SQLite parameter numbering, so slot 0 is never bound.
 */
package db.statements;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import query.Query;
import sqlite.Bindable;

/**
 * Pooled holder of the arguments bound to a query.
 */
public final class BindArgs implements Query, Closeable {

    public static final TreeMap<Integer, BindArgs> pool = new TreeMap<>();

    public static BindArgs obtain(String sql, int numArgs) {
        synchronized (pool) {
            // ceilingEntry picks the smallest capacity of at least numArgs. With pooled sizes 2
            // and 8, a request for 3 takes the size-8 object.
            final Map.Entry<Integer, BindArgs> entry = pool.ceilingEntry(numArgs);
            if (entry != null) {
                final Integer size = entry.getKey();
                // The map holds one object per capacity, so removing the key takes that object out
                // of the pool for this caller alone.
                final BindArgs result = pool.remove(size);
                result.sql = sql;
                result.argCount = numArgs;
                return result;
            }
        }
        // Built outside the lock when nothing fits; a new object's capacity equals exactly
        // numArgs.
        BindArgs result = new BindArgs(numArgs);
        result.sql = sql;
        result.argCount = numArgs;
        return result;
    }

    public final void release() {
        synchronized (pool) {
            // Putting under a capacity that is already pooled replaces the object stored there.
            pool.put(capacity, this);
            // keep the pool small: once it grows past 15 entries, trim it down to 10
            if (pool.size() > 15) {
                int elementsToRemove = pool.size() - 10;
                // The descending view removes the largest capacities first: 16 entries lose their
                // 6 biggest, leaving the 10 smallest.
                final Iterator<Map.Entry<Integer, BindArgs>> iter =
                        pool.descendingMap().entrySet().iterator();
                while (elementsToRemove-- > 0) {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }

    public final int capacity;

    // type of each argument: 1 null, 2 long, 3 double, 4 string, 5 blob
    public final int[] types;

    public final long[] longs;

    public final double[] doubles;

    public final String[] strings;

    public final byte[][] blobs;

    public int argCount;

    /**
     * volatile, so SQL set by the thread that called obtain is visible to another thread that
     * later calls getSql.
     */
    public volatile String sql;

    public BindArgs(int size) {
        capacity = size;
        types = new int[size + 1];
        longs = new long[size + 1];
        doubles = new double[size + 1];
        strings = new String[size + 1];
        blobs = new byte[size + 1][];
    }

    public final void bindNull(int index) {
        types[index] = 1;
    }

    public final void bindLong(int index, long value) {
        types[index] = 2;
        longs[index] = value;
    }

    public final void bindString(String v, int pos) {
        types[pos] = 4;
        strings[pos] = v;
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public final void close() {
        // Nothing to do here.
    }

    @Override
    public final void bindTo(Bindable statement) {
        // A slot whose type matches no case, such as the 0 of a fresh array, binds nothing.
        for (int i = 1; i <= argCount; i++) {
            switch (types[i]) {
                case 1 -> statement.bindNull(i);
                case 2 -> statement.bindLong(i, longs[i]);
                case 3 -> statement.bindDouble(i, doubles[i]);
                case 4 -> statement.bindString(strings[i], i);
                case 5 -> statement.bindBlob(i, blobs[i]);
            }
        }
    }

}
