package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Realm's io.realm.internal.Table: the rows of one stored class, kept in memory. A row
 * is an array of values indexed by column key: Long, Double, Boolean, String, byte[], a Long row
 * key for a link, or a list (values, or row keys of the link's target class). nativeTableRefPtr
 * is a handle through which the static native* calls of the generated code find the table.
 */
public final class Table {
    private static final Map<Long, Table> BY_PTR = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);

    public final long nativeTableRefPtr;
    final OsSharedRealm.Store store;
    final OsObjectSchemaInfo info;
    final LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();
    private long nextKey;

    Table(OsSharedRealm.Store store, OsObjectSchemaInfo info) {
        this.store = store;
        this.info = info;
        // The handle is a counter starting at 1 rather than a native address as in Realm. BY_PTR
        // keeps every table reachable for the life of the process.
        this.nativeTableRefPtr = NEXT_PTR.getAndIncrement();
        BY_PTR.put(nativeTableRefPtr, this);
    }

    static Table of(long nativePtr) {
        Table table = BY_PTR.get(nativePtr);
        if (table == null) {
            throw new IllegalStateException("No table for pointer " + nativePtr);
        }
        return table;
    }

    public String getClassName() {
        return info.className;
    }

    public String getName() {
        return "class_" + info.className;
    }

    public boolean isEmbedded() {
        return info.embedded;
    }

    public OsObjectSchemaInfo getSchemaInfo() {
        return info;
    }

    public long size() {
        synchronized (store) {
            return rows.size();
        }
    }

    /** -1 when the class has no such stored column. */
    public long getColumnKey(String name) {
        for (OsObjectSchemaInfo.Property p : info.properties) {
            if (p.name.equals(name) && p.columnKey >= 0) {
                return p.columnKey;
            }
        }
        return -1;
    }

    public RealmFieldType getColumnType(long columnKey) {
        return property(columnKey).type;
    }

    OsObjectSchemaInfo.Property property(long columnKey) {
        for (OsObjectSchemaInfo.Property p : info.properties) {
            if (p.columnKey == columnKey) {
                return p;
            }
        }
        throw new IllegalArgumentException("No column " + columnKey + " in class '" + info.className + "'.");
    }

    /** The class a link or link-list column points to. */
    public Table getLinkTarget(long columnKey) {
        return store.table(property(columnKey).linkedClassName);
    }

    public UncheckedRow getUncheckedRow(long objKey) {
        synchronized (store) {
            if (!rows.containsKey(objKey)) {
                throw new IllegalArgumentException("Object with key " + objKey + " does not exist in class '" + info.className + "'.");
            }
        }
        return new UncheckedRow(this, objKey);
    }

    public boolean hasRow(long objKey) {
        synchronized (store) {
            return rows.containsKey(objKey);
        }
    }

    /** The row keys in insertion order, copied so that callers may change the table while iterating. */
    public List<Long> keys() {
        synchronized (store) {
            return new ArrayList<>(rows.keySet());
        }
    }

    long createRow() {
        synchronized (store) {
            long key = nextKey++;
            Object[] values = new Object[(int) info.properties.stream().filter(p -> p.columnKey >= 0).count()];
            for (OsObjectSchemaInfo.Property p : info.properties) {
                if (p.columnKey >= 0) {
                    values[(int) p.columnKey] = defaultValue(p);
                }
            }
            rows.put(key, values);
            store.changed(this, key, -1);
            return key;
        }
    }

    private static Object defaultValue(OsObjectSchemaInfo.Property p) {
        switch (p.type) {
            case LIST:
            case INTEGER_LIST:
            case STRING_LIST:
                return new ArrayList<>();
            case INTEGER:
                return p.required ? 0L : null;
            case DOUBLE:
                return p.required ? 0.0d : null;
            case BOOLEAN:
                return p.required ? Boolean.FALSE : null;
            default:
                return null;
        }
    }

    private Object[] row(long key) {
        Object[] values = rows.get(key);
        if (values == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return values;
    }

    Object get(long key, long col) {
        synchronized (store) {
            Object v = row(key)[(int) col];
            return v instanceof byte[] ? ((byte[]) v).clone() : v;
        }
    }

    void set(long key, long col, Object value) {
        synchronized (store) {
            Object[] values = row(key);
            OsObjectSchemaInfo.Property p = property(col);
            if (value == null && p.required) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + p.name + "' to null.");
            }
            if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                value = ((Number) value).longValue();
            } else if (value instanceof Float) {
                value = ((Float) value).doubleValue();
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            if (p.primaryKey && !Objects.equals(values[(int) col], value)) {
                long other = findFirst(col, value);
                if (other != -1 && other != key) {
                    throwDuplicatePrimaryKeyException(value);
                }
            }
            values[(int) col] = value;
            store.changed(this, key, col);
        }
    }

    /** The live list stored in a list column of one row. */
    @SuppressWarnings("unchecked")
    List<Object> list(long key, long col) {
        synchronized (store) {
            return (List<Object>) row(key)[(int) col];
        }
    }

    /** First row whose column equals value, or -1. */
    public long findFirst(long col, Object value) {
        synchronized (store) {
            if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                value = ((Number) value).longValue();
            }
            for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
                if (Objects.equals(e.getValue()[(int) col], value)) {
                    return e.getKey();
                }
            }
            return -1;
        }
    }

    /** Rows of this table whose link or link-list column col points at targetKey. */
    public List<Long> findLinking(long col, long targetKey) {
        synchronized (store) {
            List<Long> result = new ArrayList<>();
            for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
                Object v = e.getValue()[(int) col];
                if (v instanceof List ? ((List<?>) v).contains(targetKey) : Objects.equals(v, targetKey)) {
                    result.add(e.getKey());
                }
            }
            return result;
        }
    }

    /** Deletes a row with the embedded objects it owns, and removes every link pointing at it. */
    public void deleteRow(long key) {
        synchronized (store) {
            Object[] values = rows.get(key);
            if (values == null) {
                return;
            }
            for (OsObjectSchemaInfo.Property p : info.properties) {
                if ((p.type == RealmFieldType.OBJECT || p.type == RealmFieldType.LIST)
                        && store.table(p.linkedClassName).isEmbedded()) {
                    Table child = store.table(p.linkedClassName);
                    Object v = values[(int) p.columnKey];
                    for (Object childKey : v instanceof List ? new ArrayList<>((List<?>) v) : Arrays.asList(v)) {
                        if (childKey != null) {
                            child.deleteRow((Long) childKey);
                        }
                    }
                }
            }
            rows.remove(key);
            store.deleted(this, key);
            store.unlink(this, key);
        }
    }

    LinkedHashMap<Long, Object[]> copyRows() {
        LinkedHashMap<Long, Object[]> copy = new LinkedHashMap<>();
        for (Map.Entry<Long, Object[]> e : rows.entrySet()) {
            Object[] values = e.getValue().clone();
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof List) {
                    values[i] = new ArrayList<>((List<?>) values[i]);
                }
            }
            copy.put(e.getKey(), values);
        }
        return copy;
    }

    void restoreRows(LinkedHashMap<Long, Object[]> saved, long savedNextKey) {
        rows.clear();
        rows.putAll(saved);
        nextKey = savedNextKey;
    }

    long nextKey() {
        return nextKey;
    }

    /**
     * isDefault is ignored by all of these setters in this stub, unlike Realm, whose native
     * setters use it to mark the written value as a default value.
     */
    public static void nativeSetLong(long nativeTablePtr, long columnKey, long objKey, long value, boolean isDefault) {
        of(nativeTablePtr).set(objKey, columnKey, value);
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnKey, long objKey, double value, boolean isDefault) {
        of(nativeTablePtr).set(objKey, columnKey, value);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnKey, long objKey, boolean value, boolean isDefault) {
        of(nativeTablePtr).set(objKey, columnKey, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnKey, long objKey, String value, boolean isDefault) {
        of(nativeTablePtr).set(objKey, columnKey, value);
    }

    public static void nativeSetByteArray(long nativeTablePtr, long columnKey, long objKey, byte[] value, boolean isDefault) {
        of(nativeTablePtr).set(objKey, columnKey, value);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnKey, String value) {
        return of(nativeTablePtr).findFirst(columnKey, value);
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnKey) {
        return of(nativeTablePtr).findFirst(columnKey, null);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }
}
