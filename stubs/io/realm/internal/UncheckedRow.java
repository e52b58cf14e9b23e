/*
 * Each read and write goes straight to the Table by object key, not through a native row as in
 * Realm. The getters for integers, booleans, doubles and links check the column type and throw on
 * a null value. getString and getBinaryByteArray only cast whatever value is stored.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/** Stand-in for Realm's io.realm.internal.UncheckedRow: a row addressed by table and object key. */
public class UncheckedRow implements Row {
    final Table table;
    final long objKey;

    UncheckedRow(Table table, long objKey) {
        this.table = table;
        this.objKey = objKey;
    }

    @Override
    public long getObjectKey() {
        return objKey;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isValid() {
        return table.hasRow(objKey);
    }

    @Override
    public long getColumnKey(String columnName) {
        long key = table.getColumnKey(columnName);
        if (key < 0) {
            throw new IllegalArgumentException("Field not found: " + columnName);
        }
        return key;
    }

    @Override
    public RealmFieldType getColumnType(long columnKey) {
        return table.getColumnType(columnKey);
    }

    @Override
    public boolean isNull(long columnKey) {
        return table.get(objKey, columnKey) == null;
    }

    @Override
    public boolean isNullLink(long columnKey) {
        return table.get(objKey, columnKey) == null;
    }

    private Object value(long columnKey, RealmFieldType expected) {
        if (table.getColumnType(columnKey) != expected) {
            throw new IllegalArgumentException("Column " + columnKey + " of '" + table.getClassName() + "' is not of type " + expected);
        }
        Object v = table.get(objKey, columnKey);
        if (v == null) {
            throw new IllegalStateException("Field is null");
        }
        return v;
    }

    @Override
    public long getLong(long columnKey) {
        return (Long) value(columnKey, RealmFieldType.INTEGER);
    }

    @Override
    public boolean getBoolean(long columnKey) {
        return (Boolean) value(columnKey, RealmFieldType.BOOLEAN);
    }

    @Override
    public double getDouble(long columnKey) {
        return (Double) value(columnKey, RealmFieldType.DOUBLE);
    }

    @Override
    public String getString(long columnKey) {
        return (String) table.get(objKey, columnKey);
    }

    @Override
    public byte[] getBinaryByteArray(long columnKey) {
        return (byte[]) table.get(objKey, columnKey);
    }

    @Override
    public long getLink(long columnKey) {
        return (Long) value(columnKey, RealmFieldType.OBJECT);
    }

    @Override
    public OsList getModelList(long columnKey) {
        return new OsList(this, columnKey);
    }

    @Override
    public OsList getValueList(long columnKey, RealmFieldType fieldType) {
        return new OsList(this, columnKey);
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.set(objKey, columnKey, value);
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        table.set(objKey, columnKey, value);
    }

    @Override
    public void setDouble(long columnKey, double value) {
        table.set(objKey, columnKey, value);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.set(objKey, columnKey, value);
    }

    @Override
    public void setBinaryByteArray(long columnKey, byte[] value) {
        table.set(objKey, columnKey, value);
    }

    @Override
    public void setNull(long columnKey) {
        table.set(objKey, columnKey, null);
    }

    @Override
    public void setLink(long columnKey, long value) {
        table.set(objKey, columnKey, value);
    }

    @Override
    public void nullifyLink(long columnKey) {
        Object old = table.get(objKey, columnKey);
        table.set(objKey, columnKey, null);
        if (old != null && table.getLinkTarget(columnKey).isEmbedded()) {
            table.getLinkTarget(columnKey).deleteRow((Long) old);
        }
    }

    @Override
    public long createEmbeddedObject(long columnKey, RealmFieldType fieldType) {
        return OsObject.createEmbeddedObject(table, objKey, columnKey);
    }
}
