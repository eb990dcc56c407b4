/*
 * Takes one query argument per call at a 1-based index; bindString alone puts the value before the
 * index.
 */
package sqlite;

/**
 * Something that takes the arguments of a query by 1-based index.
 */
public interface Bindable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(String value, int index);

    void bindBlob(int index, byte[] value);

}
