package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.internal.OsList: the list stored in one list column of one row,
 * either values or row keys of the target class. Removing an embedded element deletes it.
 */
public class OsList {
    private final Table table;
    private final long objKey;
    private final long columnKey;

    public OsList(UncheckedRow row, long columnKey) {
        this.table = row.table;
        this.objKey = row.objKey;
        this.columnKey = columnKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OsList && ((OsList) o).table == table && ((OsList) o).objKey == objKey
                && ((OsList) o).columnKey == columnKey;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(objKey) * 31 + Long.hashCode(columnKey);
    }

    /** The keys of the rows a link list holds, in list order. */
    public List<Long> rowKeys() {
        List<Long> keys = new ArrayList<>();
        for (Object o : snapshot()) {
            keys.add((Long) o);
        }
        return keys;
    }

    private List<Object> list() {
        return table.list(objKey, columnKey);
    }

    private void changed() {
        table.store.changed(table, objKey, columnKey);
    }

    public boolean isValid() {
        return table.hasRow(objKey);
    }

    public long size() {
        synchronized (table.store) {
            return list().size();
        }
    }

    /** The class the elements link to; null for a value list. */
    public Table getTargetTable() {
        return table.getColumnType(columnKey) == RealmFieldType.LIST ? table.getLinkTarget(columnKey) : null;
    }

    /** The row key (for a link list) or value at index. */
    public Object getValue(long index) {
        synchronized (table.store) {
            return list().get((int) index);
        }
    }

    public long getRowKey(long index) {
        return (Long) getValue(index);
    }

    /** A copy of the elements, for iteration that may change the list. */
    public List<Object> snapshot() {
        synchronized (table.store) {
            return new ArrayList<>(list());
        }
    }

    public void addRow(long targetKey) {
        insertValue(size(), targetKey);
    }

    public void insertRow(long index, long targetKey) {
        insertValue(index, targetKey);
    }

    public void setRow(long index, long targetKey) {
        setValue(index, targetKey);
    }

    public void addNull() {
        insertValue(size(), null);
    }

    public void addLong(long value) {
        insertValue(size(), value);
    }

    public void addString(String value) {
        insertValue(size(), value);
    }

    /** Inserts a value (Long, Double, Boolean, String or null) or a row key. */
    public void insertValue(long index, Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            value = ((Number) value).longValue();
        } else if (value instanceof Float) {
            value = ((Float) value).doubleValue();
        }
        synchronized (table.store) {
            list().add((int) index, value);
            changed();
        }
    }

    public void setValue(long index, Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            value = ((Number) value).longValue();
        } else if (value instanceof Float) {
            value = ((Float) value).doubleValue();
        }
        synchronized (table.store) {
            Object old = list().set((int) index, value);
            changed();
            deleteIfEmbedded(old);
        }
    }

    public long createAndAddEmbeddedObject() {
        return createAndAddEmbeddedObject(size());
    }

    public long createAndAddEmbeddedObject(long index) {
        synchronized (table.store) {
            long key = getTargetTable().createRow();
            list().add((int) index, key);
            changed();
            return key;
        }
    }

    /** Replaces the element at index with a new embedded object and returns its key. */
    public long createAndSetEmbeddedObject(long index) {
        synchronized (table.store) {
            long key = getTargetTable().createRow();
            Object old = list().set((int) index, key);
            changed();
            deleteIfEmbedded(old);
            return key;
        }
    }

    public void remove(long index) {
        synchronized (table.store) {
            Object old = list().remove((int) index);
            changed();
            deleteIfEmbedded(old);
        }
    }

    public void removeAll() {
        synchronized (table.store) {
            List<Object> old = new ArrayList<>(list());
            list().clear();
            changed();
            for (Object o : old) {
                deleteIfEmbedded(o);
            }
        }
    }

    public void move(long sourceIndex, long targetIndex) {
        synchronized (table.store) {
            List<Object> list = list();
            list.add((int) targetIndex, list.remove((int) sourceIndex));
            changed();
        }
    }

    /** Short name the app uses for move. */
    public void K(long sourceIndex, long targetIndex) {
        move(sourceIndex, targetIndex);
    }

    private void deleteIfEmbedded(Object old) {
        Table target = getTargetTable();
        if (old != null && target != null && target.isEmbedded()) {
            target.deleteRow((Long) old);
        }
    }
}
