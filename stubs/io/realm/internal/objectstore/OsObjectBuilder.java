package io.realm.internal.objectstore;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm's io.realm.internal.objectstore.OsObjectBuilder: stages one value per column
 * key, then writes them all into a new row (createNewObject), into the row holding the same
 * primary key (updateExistingTopLevelObject) or into an existing embedded object.
 */
public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * The flags argument is ignored, so write() sets every staged value even when the row already
     * holds it, unlike Realm, where CHECK_SAME_VALUES_BEFORE_SET among the flags skips writes of
     * unchanged values.
     */
    public OsObjectBuilder(Table table, Set flags) {
        this.table = table;
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addInteger(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addDouble(long columnKey, Double value) {
        values.put(columnKey, value);
    }

    public void addBoolean(long columnKey, Boolean value) {
        values.put(columnKey, value);
    }

    public void addByteArray(long columnKey, byte[] value) {
        values.put(columnKey, value);
    }

    /** Short name the mediator uses for addByteArray. */
    public void d(long columnKey, byte[] value) {
        addByteArray(columnKey, value);
    }

    /** A value list; a null list leaves the column empty. */
    public void addIntegerList(long columnKey, List<? extends Number> list) {
        values.put(columnKey, new ValueList(list));
    }

    public void addStringList(long columnKey, List<String> list) {
        values.put(columnKey, new ValueList(list));
    }

    /** Items added to native value lists, by list pointer (Realm's nativeAdd*ListItem calls). */
    static final Map<Long, List<Object>> NATIVE_LISTS = new java.util.concurrent.ConcurrentHashMap<>();

    private static List<Object> nativeList(long listPtr) {
        return NATIVE_LISTS.computeIfAbsent(listPtr, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** Short name of nativeAddIntegerListItem: appends an integer to the list at listPtr. */
    public static void a(long listPtr, int value) {
        nativeList(listPtr).add((long) value);
    }

    /** Short name of nativeAddStringListItem: appends a string to the list at listPtr. */
    public static void b(long listPtr, String value) {
        nativeList(listPtr).add(value);
    }

    /** Creates the row, with the staged primary key if the class has one, and writes the values. */
    public UncheckedRow createNewObject() {
        OsObjectSchemaInfo.Property pk = table.getSchemaInfo().getPrimaryKeyProperty();
        long key;
        if (pk != null) {
            key = OsObject.createRowWithPrimaryKey(table, pk.columnKey, values.get(pk.columnKey));
        } else {
            key = OsObject.createRow(table);
        }
        UncheckedRow row = table.getUncheckedRow(key);
        write(row);
        return row;
    }

    /** Writes the values into the row with the staged primary key, creating it when none has it. */
    public UncheckedRow updateExistingTopLevelObject() {
        OsObjectSchemaInfo.Property pk = table.getSchemaInfo().getPrimaryKeyProperty();
        long key = table.findFirst(pk.columnKey, values.get(pk.columnKey));
        if (key == -1) {
            return createNewObject();
        }
        UncheckedRow row = table.getUncheckedRow(key);
        write(row);
        return row;
    }

    public void updateExistingEmbeddedObject(RealmObjectProxy embeddedObject) {
        write(embeddedObject.realmGet$proxyState().row);
    }

    private void write(io.realm.internal.Row row) {
        for (Map.Entry<Long, Object> e : values.entrySet()) {
            long col = e.getKey();
            Object v = e.getValue();
            if (v instanceof ValueList) {
                OsList list = row.getValueList(col, table.getColumnType(col));
                list.removeAll();
                for (Object item : ((ValueList) v).items) {
                    list.insertValue(list.size(), item);
                }
            } else if (v == null) {
                row.setNull(col);
            } else if (v instanceof Long) {
                row.setLong(col, (Long) v);
            } else if (v instanceof Double) {
                row.setDouble(col, (Double) v);
            } else if (v instanceof Boolean) {
                row.setBoolean(col, (Boolean) v);
            } else if (v instanceof byte[]) {
                row.setBinaryByteArray(col, (byte[]) v);
            } else {
                row.setString(col, (String) v);
            }
        }
    }

    private static final class ValueList {
        final List<Object> items = new ArrayList<>();

        ValueList(List<?> list) {
            if (list != null) {
                items.addAll(list);
            }
        }
    }
}
