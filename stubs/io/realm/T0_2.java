package io.realm;

import app.model.realm.BlobRecord;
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
 * Stand-in for the Realm-generated proxy of BlobRecord (stored as MeasurementDbm), minified T0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class T0_2 extends BlobRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo k = new OsObjectSchemaInfo.Builder("MeasurementDbm", true)
            .addPersistedProperty("value", RealmFieldType.BINARY, false, false)
            .addPersistedProperty("parsedValue", RealmFieldType.DOUBLE, false, true)
            .addPersistedProperty("fnCode", RealmFieldType.INTEGER, false, false)
            .addPersistedProperty("fuCode", RealmFieldType.INTEGER, false, false)
            .addPersistedProperty("dataLen", RealmFieldType.INTEGER, false, false)
            .addPersistedProperty("isBadValue", RealmFieldType.BOOLEAN, false, true)
            .addComputedLinkProperty("measRecords", "MeasRecordDbm", "measurements")
            .addComputedLinkProperty("snapshots", "SnapshotDbm", "measList")
            .build();

    private S0_2 columnInfo;
    public ProxyState<BlobRecord> proxyState;

    T0_2() {
        // The proxy state is finished first because load copies nothing into the model's fields
        // while the proxy is under construction.
        proxyState.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (S0_2) proxyState.columnInfo;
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
        data = getData();
        ratio = getRatio();
        width = getWidth();
        height = getHeight();
        depth = getDepth();
        compressed = isCompressed();
    }

    @Override
    public byte[] getData() {
        return proxyState.getBinary(columnInfo.e);
    }

    @Override
    public void setData(byte[] value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            data = getData();
        }
    }

    @Override
    public double getRatio() {
        return proxyState.getDouble(columnInfo.f);
    }

    @Override
    public void setRatio(double value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            ratio = getRatio();
        }
    }

    @Override
    public Integer getWidth() {
        Long value = proxyState.getLongOrNull(columnInfo.g);
        return value == null ? null : value.intValue();
    }

    @Override
    public void setWidth(Integer value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            width = getWidth();
        }
    }

    @Override
    public Integer getHeight() {
        Long value = proxyState.getLongOrNull(columnInfo.h);
        return value == null ? null : value.intValue();
    }

    @Override
    public void setHeight(Integer value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            height = getHeight();
        }
    }

    @Override
    public Integer getDepth() {
        Long value = proxyState.getLongOrNull(columnInfo.i);
        return value == null ? null : value.intValue();
    }

    @Override
    public void setDepth(Integer value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            depth = getDepth();
        }
    }

    @Override
    public boolean isCompressed() {
        return proxyState.getBoolean(columnInfo.j);
    }

    @Override
    public void setCompressed(boolean value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            compressed = isCompressed();
        }
    }

    /** The backlink measRecords: the log entries (MeasRecordDbm) whose measurements hold this value. */
    @Override
    public RealmResults getCache() {
        // A new live result is made on every call, where Realm's generated proxies create the
        // backlink result once and keep it.
        return RealmResults.createBacklinkResults(proxyState.realm, proxyState.row, app.model.realm.LinkRecord.class, "measurements");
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

    /** The proxy of one row of this class. */
    static T0_2 y(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(BlobRecord.class), false, Collections.emptyList());
        T0_2 proxy = new T0_2();
        objectContext.clear();
        return proxy;
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static BlobRecord w(BlobRecord realmObject, int currentDepth, HashMap cache) {
        // There is no maxDepth here; Realm's generated createDetachedCopy also gives null once
        // currentDepth passes maxDepth.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        BlobRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BlobRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (BlobRecord) cachedObject.object;
            }
            unmanagedObject = (BlobRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setData(realmObject.getData());
        unmanagedObject.setRatio(realmObject.getRatio());
        unmanagedObject.setWidth(realmObject.getWidth());
        unmanagedObject.setHeight(realmObject.getHeight());
        unmanagedObject.setDepth(realmObject.getDepth());
        unmanagedObject.setCompressed(realmObject.isCompressed());
        return unmanagedObject;
    }

    /** Writes the unmanaged object's values into an existing managed embedded object. */
    static void z(Realm realm, BlobRecord unmanagedObject, BlobRecord managedObject, Set flags) {
        HashMap cache = new HashMap();
        S0_2 columnInfo = (S0_2) realm.schema.getColumnInfo(BlobRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(BlobRecord.class), flags);
        builder.addByteArray(columnInfo.e, unmanagedObject.getData());
        builder.addDouble(columnInfo.f, unmanagedObject.getRatio());
        builder.addInteger(columnInfo.g, unmanagedObject.getWidth());
        builder.addInteger(columnInfo.h, unmanagedObject.getHeight());
        builder.addInteger(columnInfo.i, unmanagedObject.getDepth());
        builder.addBoolean(columnInfo.j, unmanagedObject.isCompressed());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) managedObject);
        Row row = ((RealmObjectProxy) managedObject).realmGet$proxyState().row;

        ((T0_2) managedObject).load();
    }

    /** Writes object as a new embedded object of the parent row's column; cache maps it to its row key. */
    static void x(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, BlobRecord object, HashMap cache) {
        long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        cache.put(object, objKey);
        Table table = realm.schema.getTable(BlobRecord.class);
        long tableNativePtr = table.nativeTableRefPtr;
        S0_2 columnInfo = (S0_2) realm.schema.getColumnInfo(BlobRecord.class);
        byte[] dataValue = object.getData();
        if (dataValue != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.e, objKey, dataValue, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.f, objKey, object.getRatio(), false);
        Number widthValue = object.getWidth();
        if (widthValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, widthValue.longValue(), false);
        }
        Number heightValue = object.getHeight();
        if (heightValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.h, objKey, heightValue.longValue(), false);
        }
        Number depthValue = object.getDepth();
        if (depthValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, objKey, depthValue.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, objKey, object.isCompressed(), false);
    }
}
