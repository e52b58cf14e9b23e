package io.realm;

import app.model.realm.LocationRecord;
import app.model.realm.ProfileRecord;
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
 * Stand-in for the Realm-generated proxy of ProfileRecord (stored as RecordDescriptionDbm), minified d1_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class d1_2 extends ProfileRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo f = new OsObjectSchemaInfo.Builder("RecordDescriptionDbm", true)
            .addPersistedProperty("name", RealmFieldType.STRING, false, false)
            .addPersistedProperty("notes", RealmFieldType.STRING, false, false)
            .addPersistedLinkProperty("location", RealmFieldType.OBJECT, "LocationDbm")
            .addComputedLinkProperty("sessions", "SessionDbm", "desc")
            .addComputedLinkProperty("snapshots", "SnapshotDbm", "desc")
            .build();

    private c1 columnInfo;
    public ProxyState<ProfileRecord> e;

    d1_2() {
        e.setConstructionFinished();
        // Realm's own proxy only marks construction finished here. The load() copy into the
        // model's fields replaces Realm's rewriting of field reads into accessor calls.
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (e != null) {
            return;
        }
        e = new ProxyState<>(this);
        columnInfo = (c1) e.columnInfo;
        e.setMirror(this::load);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return e;
    }

    private boolean mirrored() {
        return !e.isUnderConstruction() && e.isValid();
    }

    /** Copies the row's values into the model's fields. */
    void load() {
        if (!mirrored()) {
            return;
        }
        name = getName();
        notes = getNotes();
        location = getLocation();
    }

    @Override
    public String getName() {
        return e.getString(columnInfo.e);
    }

    @Override
    public void setDisplayName(String value) {
        e.set(columnInfo.e, value);
        if (mirrored()) {
            name = getName();
        }
    }

    @Override
    public String getNotes() {
        return e.getString(columnInfo.f);
    }

    @Override
    public void setNotes(String value) {
        e.set(columnInfo.f, value);
        if (mirrored()) {
            notes = getNotes();
        }
    }

    @Override
    public LocationRecord getLocation() {
        return e.getLinked(columnInfo.g, LocationRecord.class);
    }

    @Override
    public void setLocation(LocationRecord value) {
        e.setEmbedded(columnInfo.g, LocationRecord.class, value);
        if (mirrored()) {
            location = getLocation();
        }
    }

    @Override
    public boolean equals(Object o) {
        return e.sameObject(o);
    }

    @Override
    public int hashCode() {
        return e.objectHash();
    }

    @Override
    public String toString() {
        return e.describe();
    }

    /** The proxy of one row of this class. */
    static d1_2 r(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(ProfileRecord.class), false, Collections.emptyList());
        d1_2 proxy = new d1_2();
        objectContext.clear();
        return proxy;
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static ProfileRecord p(ProfileRecord realmObject, int currentDepth, HashMap cache) {
        // Realm's createDetachedCopy also takes a maxDepth and returns null past it. Here no depth
        // limit applies, so the embedded location at depth 1 is always copied.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        ProfileRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProfileRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ProfileRecord) cachedObject.object;
            }
            unmanagedObject = (ProfileRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setDisplayName(realmObject.getName());
        unmanagedObject.setNotes(realmObject.getNotes());
        unmanagedObject.setLocation(N0_2.r(realmObject.getLocation(), currentDepth + 1, cache));
        return unmanagedObject;
    }

    /** Writes the unmanaged object's values into an existing managed embedded object. */
    static void s(Realm realm, ProfileRecord unmanagedObject, ProfileRecord managedObject, HashMap cache, Set flags) {
        c1 columnInfo = (c1) realm.schema.getColumnInfo(ProfileRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(ProfileRecord.class), flags);
        builder.addString(columnInfo.e, unmanagedObject.getName());
        builder.addString(columnInfo.f, unmanagedObject.getNotes());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) managedObject);
        Row row = ((RealmObjectProxy) managedObject).realmGet$proxyState().row;
        LocationRecord locationValue = unmanagedObject.getLocation();
        if (locationValue == null) {
            row.nullifyLink(columnInfo.g);
        } else {
            if (cache.get(locationValue) != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachelocation.toString()");
            }
            long objKey = row.createEmbeddedObject(columnInfo.g, RealmFieldType.OBJECT);
            N0_2 linkedLocation = N0_2.t(realm, realm.schema.getTable(LocationRecord.class).getUncheckedRow(objKey));
            cache.put(locationValue, linkedLocation);
            N0_2.u(realm, locationValue, linkedLocation, flags);
        }
        ((d1_2) managedObject).load();
    }

    /** Writes object as a new embedded object of the parent row's column; cache maps it to its row key. */
    static void q(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, ProfileRecord object, HashMap cache) {
        long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        cache.put(object, objKey);
        Table table = realm.schema.getTable(ProfileRecord.class);
        long tableNativePtr = table.nativeTableRefPtr;
        c1 columnInfo = (c1) realm.schema.getColumnInfo(ProfileRecord.class);
        String nameValue = object.getName();
        if (nameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, nameValue, false);
        }
        String notesValue = object.getNotes();
        if (notesValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, notesValue, false);
        }
        LocationRecord locationValue = object.getLocation();
        if (locationValue != null) {
            if (cache.get(locationValue) != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: " + cache.get(locationValue));
            }
            N0_2.s(realm, table, columnInfo.g, objKey, locationValue, cache);
        }
    }
}
