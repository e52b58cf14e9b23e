package io.realm.internal;

import io.realm.RealmFieldType;

/** Stand-in for Realm's io.realm.internal.OsObject: the row-creating statics the generated code calls. */
public final class OsObject {
    private OsObject() {
    }

    public static long createRow(Table table) {
        if (table.isEmbedded()) {
            throw new IllegalArgumentException("Embedded objects cannot be created without a parent object.");
        }
        return table.createRow();
    }

    /** Throws RealmPrimaryKeyConstraintException when a row already holds primaryKeyValue. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        synchronized (table.store) {
            if (table.findFirst(primaryKeyColumnKey, primaryKeyValue) != -1) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            long key = table.createRow();
            table.set(key, primaryKeyColumnKey, primaryKeyValue);
            return key;
        }
    }

    /**
     * Creates an embedded object owned by the parent row's column: a link column gets it in place
     * of the object it held (which is deleted), a list column gets it appended.
     */
    public static long createEmbeddedObject(Table parentTable, long parentObjKey, long parentColumnKey) {
        Table target = parentTable.getLinkTarget(parentColumnKey);
        synchronized (parentTable.store) {
            long key = target.createRow();
            if (parentTable.getColumnType(parentColumnKey) == RealmFieldType.LIST) {
                parentTable.list(parentObjKey, parentColumnKey).add(key);
                parentTable.store.changed(parentTable, parentObjKey, parentColumnKey);
            } else {
                Object old = parentTable.get(parentObjKey, parentColumnKey);
                parentTable.set(parentObjKey, parentColumnKey, key);
                if (old != null) {
                    target.deleteRow((Long) old);
                }
            }
            return key;
        }
    }
}
