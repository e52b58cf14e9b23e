/*
 * Realm's generated proxies keep no copy of row values in fields. Its bytecode transformer sends
 * field reads and writes to the accessors instead, so the load calls here have no counterpart
 * there.
 */
package io.realm;

import app.model.realm.KeyValueRecord;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the Realm-generated proxy of KeyValueRecord (stored as CalibrationDbm), minified F0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class F0_2 extends KeyValueRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo h = new OsObjectSchemaInfo.Builder("CalibrationDbm", false)
            .addPersistedProperty("calId", RealmFieldType.STRING, true, false)
            .addPersistedProperty("calName", RealmFieldType.STRING, false, false)
            .addPersistedProperty("calDate", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("calType", RealmFieldType.STRING, false, false)
            .addPersistedProperty("calNotes", RealmFieldType.STRING, false, false)
            .addComputedLinkProperty("deviceInfo", "DeviceInfoDbm", "calHistory")
            .build();

    private E0_2 columnInfo;
    public ProxyState<KeyValueRecord> proxyState;

    /**
     * Realm's proxy constructor only finishes construction. This one also runs load, and
     * proxyState must already be set by realm$injectObjectContext, or the first line throws a
     * NullPointerException.
     */
    F0_2() {
        proxyState.setConstructionFinished();
        load();
    }

    /**
     * Realm's generated version fills proxyState with the Realm, row and column info held in
     * BaseRealm.objectContext. This one takes column info from the new ProxyState and registers
     * load through setMirror, which Realm's ProxyState lacks.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (E0_2) proxyState.columnInfo;
        proxyState.setMirror(this::load);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    private boolean mirrored() {
        return !proxyState.isUnderConstruction() && proxyState.isValid();
    }

    /** Copies the row's values into the model's fields. */
    void load() {
        if (!mirrored()) {
            return;
        }
        key = getKey();
        value = getValue();
        timestamp = getTimestamp();
        category = getCategory();
        label = getLabel();
    }

    @Override
    public String getKey() {
        return proxyState.getString(columnInfo.e);
    }

    /**
     * For the primary key, Realm's generated setter ignores the call during construction and
     * otherwise throws, since a stored key cannot change; this one passes the value to
     * proxyState.set either way.
     */
    @Override
    public void setKey(String value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            key = getKey();
        }
    }

    @Override
    public String getValue() {
        return proxyState.getString(columnInfo.f);
    }

    @Override
    public void setValue(String value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            value = getValue();
        }
    }

    @Override
    public long getTimestamp() {
        return proxyState.getLong(columnInfo.g);
    }

    @Override
    public void setTimestamp(long value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            timestamp = getTimestamp();
        }
    }

    @Override
    public String getCategory() {
        return proxyState.getString(columnInfo.h);
    }

    @Override
    public void setCategory(String value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            category = getCategory();
        }
    }

    @Override
    public String getLabel() {
        return proxyState.getString(columnInfo.i);
    }

    @Override
    public void setLabel(String value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            label = getLabel();
        }
    }

    @Override
    public String toString() {
        return proxyState.describe();
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static KeyValueRecord u(KeyValueRecord realmObject, int currentDepth, HashMap cache) {
        // Unlike Realm's createDetachedCopy, this takes no maximum depth argument, so only a null
        // object gives null.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        KeyValueRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new KeyValueRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (KeyValueRecord) cachedObject.object;
            }
            unmanagedObject = (KeyValueRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setKey(realmObject.getKey());
        unmanagedObject.setValue(realmObject.getValue());
        unmanagedObject.setTimestamp(realmObject.getTimestamp());
        unmanagedObject.setCategory(realmObject.getCategory());
        unmanagedObject.setLabel(realmObject.getLabel());
        return unmanagedObject;
    }

    /** Writes object into a new row and returns its key; an object already in this Realm keeps its row. */
    static long v(Realm realm, KeyValueRecord object, HashMap cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(KeyValueRecord.class);
        long tableNativePtr = table.nativeTableRefPtr;
        E0_2 columnInfo = (E0_2) realm.schema.getColumnInfo(KeyValueRecord.class);
        String primaryKeyValue = object.getKey();
        long objKey = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, columnInfo.e)
                : Table.nativeFindFirstString(tableNativePtr, columnInfo.e, primaryKeyValue);
        if (objKey != -1) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        objKey = OsObject.createRowWithPrimaryKey(table, columnInfo.e, primaryKeyValue);
        cache.put(object, objKey);
        String valueValue = object.getValue();
        if (valueValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, valueValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.getTimestamp(), false);
        String categoryValue = object.getCategory();
        if (categoryValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, objKey, categoryValue, false);
        }
        String labelValue = object.getLabel();
        if (labelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, labelValue, false);
        }
        return objKey;
    }

    /**
     * The managed counterpart of object: itself when it already belongs to this Realm, the copy
     * made earlier in this call, the stored object with the same primary key (updated) when update is set, or a new copy.
     */
    static KeyValueRecord t(Realm realm, E0_2 columnInfo, KeyValueRecord object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        Object cached = cache.get(object);
        if (cached != null) {
            return (KeyValueRecord) cached;
        }
        if (update) {
            Table table = realm.schema.getTable(KeyValueRecord.class);
            long objKey = table.findFirst(columnInfo.e, object.getKey());
            if (objKey != -1) {
                F0_2 existing = newProxy(realm, table.getUncheckedRow(objKey));
                cache.put(object, existing);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.e, object.getKey());
                builder.addString(columnInfo.f, object.getValue());
                builder.addInteger(columnInfo.g, object.getTimestamp());
                builder.addString(columnInfo.h, object.getCategory());
                builder.addString(columnInfo.i, object.getLabel());
                builder.updateExistingTopLevelObject();
                writeLinks(realm, columnInfo, existing, object, true, cache, flags);
                return existing;
            }
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(KeyValueRecord.class), flags);
        builder.addString(columnInfo.e, object.getKey());
        builder.addString(columnInfo.f, object.getValue());
        builder.addInteger(columnInfo.g, object.getTimestamp());
        builder.addString(columnInfo.h, object.getCategory());
        builder.addString(columnInfo.i, object.getLabel());
        F0_2 managedCopy = newProxy(realm, builder.createNewObject());
        cache.put(object, managedCopy);
        writeLinks(realm, columnInfo, managedCopy, object, update, cache, flags);
        return managedCopy;
    }

    private static F0_2 newProxy(Realm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(KeyValueRecord.class), false, Collections.emptyList());
        F0_2 proxy = new F0_2();
        objectContext.clear();
        return proxy;
    }

    /** Writes the linked and embedded objects of object into managedCopy's row; update is passed on to linked copies. */
    private static void writeLinks(Realm realm, E0_2 columnInfo, F0_2 managedCopy, KeyValueRecord object, boolean update, HashMap cache, Set flags) {
        Row row = managedCopy.proxyState.row;

        managedCopy.load();
    }
}
