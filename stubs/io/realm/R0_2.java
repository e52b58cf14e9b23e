package io.realm;

import app.model.realm.CounterRecord;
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
 * Stand-in for the Realm-generated proxy of CounterRecord (stored as MeasUnitsDbm), minified R0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 * As the app's queries use them: hits is the quantity (fnCode), misses its unit group's master
 * unit (masterFuCode), total the unit chosen for it (desiredFuCode).
 */
public class R0_2 extends CounterRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo f = new OsObjectSchemaInfo.Builder("MeasUnitsDbm", false)
            .addPersistedProperty("fnCode", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("masterFuCode", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("desiredFuCode", RealmFieldType.INTEGER, false, true)
            .build();

    private Q0_2 columnInfo;
    public ProxyState<CounterRecord> proxyState;

    R0_2() {
        proxyState.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (Q0_2) proxyState.columnInfo;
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
        misses = getMisses();
        hits = getHits();
        total = getTotal();
    }

    @Override
    public int getMisses() {
        return (int) proxyState.getLong(columnInfo.f);
    }

    @Override
    public void setMisses(int value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            misses = getMisses();
        }
    }

    @Override
    public int getHits() {
        return (int) proxyState.getLong(columnInfo.e);
    }

    @Override
    public void setHits(int value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            hits = getHits();
        }
    }

    @Override
    public int getTotal() {
        return (int) proxyState.getLong(columnInfo.g);
    }

    @Override
    public void setTotal(int value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            total = getTotal();
        }
    }

    @Override
    public boolean equals(Object o) {
        return proxyState.sameObject(o);
    }

    @Override
    public int hashCode() {
        return proxyState.objectHash();
    }

    @Override
    public String toString() {
        return proxyState.describe();
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static CounterRecord q(CounterRecord realmObject, int currentDepth, HashMap cache) {
        // Unlike the generated proxy's createDetachedCopy, this takes no maxDepth, so it never
        // cuts the copy off at a depth limit and returns null only for a null object.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        CounterRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CounterRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (CounterRecord) cachedObject.object;
            }
            unmanagedObject = (CounterRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setMisses(realmObject.getMisses());
        unmanagedObject.setHits(realmObject.getHits());
        unmanagedObject.setTotal(realmObject.getTotal());
        return unmanagedObject;
    }

    /** Writes object into a new row and returns its key; an object already in this Realm keeps its row. */
    static long r(Realm realm, CounterRecord object, HashMap cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy) object).realmGet$proxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(CounterRecord.class);
        long tableNativePtr = table.nativeTableRefPtr;
        Q0_2 columnInfo = (Q0_2) realm.schema.getColumnInfo(CounterRecord.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.getHits(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.f, objKey, object.getMisses(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.getTotal(), false);
        return objKey;
    }

    /**
     * The managed counterpart of object: itself when it already belongs to this Realm, the copy
     * made earlier in this call, or a new copy.
     */
    static CounterRecord p(Realm realm, Q0_2 columnInfo, CounterRecord object, HashMap cache, Set flags) {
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
            return (CounterRecord) cached;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(CounterRecord.class), flags);
        builder.addInteger(columnInfo.e, object.getHits());
        builder.addInteger(columnInfo.f, object.getMisses());
        builder.addInteger(columnInfo.g, object.getTotal());
        R0_2 managedCopy = newProxy(realm, builder.createNewObject());
        cache.put(object, managedCopy);
        writeLinks(realm, columnInfo, managedCopy, object, false, cache, flags);
        return managedCopy;
    }

    private static R0_2 newProxy(Realm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(CounterRecord.class), false, Collections.emptyList());
        R0_2 proxy = new R0_2();
        objectContext.clear();
        return proxy;
    }

    /** Writes the linked and embedded objects of object into managedCopy's row; update is passed on to linked copies. */
    private static void writeLinks(Realm realm, Q0_2 columnInfo, R0_2 managedCopy, CounterRecord object, boolean update, HashMap cache, Set flags) {
        Row row = managedCopy.proxyState.row;

        managedCopy.load();
    }
}
