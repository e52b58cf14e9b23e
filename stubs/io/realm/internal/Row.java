package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Stand-in for Realm's io.realm.internal.Row: one object of a table, read and written by column
 * key. g, H and X are the short names the app's migration function uses for getColumnKey,
 * getLong and setLong.
 */
public interface Row {
    long getObjectKey();

    Table getTable();

    boolean isValid();

    long getColumnKey(String columnName);

    RealmFieldType getColumnType(long columnKey);

    boolean isNull(long columnKey);

    boolean isNullLink(long columnKey);

    long getLong(long columnKey);

    boolean getBoolean(long columnKey);

    double getDouble(long columnKey);

    String getString(long columnKey);

    byte[] getBinaryByteArray(long columnKey);

    long getLink(long columnKey);

    OsList getModelList(long columnKey);

    OsList getValueList(long columnKey, RealmFieldType fieldType);

    void setLong(long columnKey, long value);

    void setBoolean(long columnKey, boolean value);

    void setDouble(long columnKey, double value);

    void setString(long columnKey, String value);

    void setBinaryByteArray(long columnKey, byte[] value);

    void setNull(long columnKey);

    void setLink(long columnKey, long value);

    void nullifyLink(long columnKey);

    /** Creates an embedded object in this row's link column (replacing the one there) and returns its key. */
    long createEmbeddedObject(long columnKey, RealmFieldType fieldType);

    default long g(String columnName) {
        return getColumnKey(columnName);
    }

    default long H(long columnKey) {
        return getLong(columnKey);
    }

    default void X(long columnKey, long value) {
        setLong(columnKey, value);
    }
}
