package io.realm;

import app.model.realm.BlobRecord;
import app.model.realm.LinkRecord;
import io.realm.internal.OsList;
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
 * Stand-in for the Realm-generated proxy of LinkRecord (stored as MeasRecordDbm), minified P0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class P0_2 extends LinkRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo f = new OsObjectSchemaInfo.Builder("MeasRecordDbm", true)
            .addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, true)
            .addPersistedLinkProperty("measurements", RealmFieldType.LIST, "MeasurementDbm")
            .addComputedLinkProperty("dataLogs", "DataLogDbm", "measRecords")
            .addComputedLinkProperty("sessions", "SessionDbm", "measRecords")
            .build();

    private O0_2 columnInfo;
    public ProxyState<LinkRecord> proxyState;

    P0_2() {
        proxyState.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (O0_2) proxyState.columnInfo;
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
        // Realm's generated proxies leave the model's fields untouched. This one copies targetId
        // and the children list into them, and skips the copy while the object is under
        // construction or no longer valid.
        if (!mirrored()) {
            return;
        }
        targetId = getTargetId();
        children = getChildren();
    }

    @Override
    public long getTargetId() {
        return proxyState.getLong(columnInfo.e);
    }

    @Override
    public void setTargetId(long value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            targetId = getTargetId();
        }
    }

    @Override
    public RealmList getChildren() {
        return proxyState.getModelList(columnInfo.f, BlobRecord.class);
    }

    @Override
    public void setChildren(RealmList value) {
        proxyState.setList(columnInfo.f, BlobRecord.class, value);
        if (mirrored()) {
            children = getChildren();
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

    /** The proxy of one row of this class. */
    static P0_2 p(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(LinkRecord.class), false, Collections.emptyList());
        P0_2 proxy = new P0_2();
        objectContext.clear();
        return proxy;
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static LinkRecord n(LinkRecord realmObject, int currentDepth, HashMap cache) {
        // Realm's generated createDetachedCopy takes a maxDepth, returns null past it and sets the
        // list to null at that depth. This one has no maxDepth, so it copies the children through
        // T0_2.w at every depth.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        LinkRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LinkRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (LinkRecord) cachedObject.object;
            }
            unmanagedObject = (LinkRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setTargetId(realmObject.getTargetId());
        RealmList managedChildren = realmObject.getChildren();
        RealmList unmanagedChildren = new RealmList();
        unmanagedObject.setChildren(unmanagedChildren);
        for (int index = 0; index < managedChildren.size(); index++) {
            unmanagedChildren.add(T0_2.w((BlobRecord) managedChildren.get(index), currentDepth + 1, cache));
        }
        return unmanagedObject;
    }

    /** Writes the unmanaged object's values into an existing managed embedded object. */
    static void q(Realm realm, LinkRecord unmanagedObject, LinkRecord managedObject, HashMap cache, Set flags) {
        O0_2 columnInfo = (O0_2) realm.schema.getColumnInfo(LinkRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(LinkRecord.class), flags);
        builder.addInteger(columnInfo.e, unmanagedObject.getTargetId());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) managedObject);
        Row row = ((RealmObjectProxy) managedObject).realmGet$proxyState().row;
        RealmList childrenValue = unmanagedObject.getChildren();
        OsList childrenList = row.getModelList(columnInfo.f);
        childrenList.removeAll();
        if (childrenValue != null) {
            for (Object element : childrenValue) {
                BlobRecord item = (BlobRecord) element;
                if (cache.get(item) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemeasurements.toString()");
                }
                long objKey = childrenList.createAndAddEmbeddedObject();
                T0_2 linked = T0_2.y(realm, realm.schema.getTable(BlobRecord.class).getUncheckedRow(objKey));
                cache.put(item, linked);
                T0_2.z(realm, item, linked, flags);
            }
        }
        ((P0_2) managedObject).load();
    }

    /** Writes object as a new embedded object of the parent row's column; cache maps it to its row key. */
    static void o(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, LinkRecord object, HashMap cache) {
        long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        cache.put(object, objKey);
        Table table = realm.schema.getTable(LinkRecord.class);
        long tableNativePtr = table.nativeTableRefPtr;
        O0_2 columnInfo = (O0_2) realm.schema.getColumnInfo(LinkRecord.class);
        Table.nativeSetLong(tableNativePtr, columnInfo.e, objKey, object.getTargetId(), false);
        RealmList childrenValue = object.getChildren();
        if (childrenValue != null) {
            for (Object element : childrenValue) {
                if (cache.get(element) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cache.get(element));
                }
                T0_2.x(realm, table, columnInfo.f, objKey, (BlobRecord) element, cache);
            }
        }
    }
}
