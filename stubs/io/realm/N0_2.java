package io.realm;

import app.model.realm.LocationRecord;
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
 * Stand-in for the Realm-generated proxy of LocationRecord (stored as LocationDbm), minified N0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class N0_2 extends LocationRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo g = new OsObjectSchemaInfo.Builder("LocationDbm", true)
            .addPersistedProperty("locDescription", RealmFieldType.STRING, false, false)
            .addPersistedProperty("locAdrs", RealmFieldType.STRING, false, false)
            .addPersistedProperty("latitude", RealmFieldType.DOUBLE, false, false)
            .addPersistedProperty("longitude", RealmFieldType.DOUBLE, false, false)
            .build();

    private M0_2 columnInfo;
    public ProxyState<LocationRecord> proxyState;

    N0_2() {
        proxyState.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (M0_2) proxyState.columnInfo;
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
        // Realm's generated proxies read and write only the row and leave the model's fields at
        // their defaults. This proxy also copies the row's values into those fields, here and
        // after each setter, but only once construction has finished and the object is still
        // valid.
        if (!mirrored()) {
            return;
        }
        city = getCity();
        country = getCountry();
        latitude = getLatitude();
        longitude = getLongitude();
    }

    @Override
    public String getCity() {
        return proxyState.getString(columnInfo.e);
    }

    @Override
    public void setCity(String value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            city = getCity();
        }
    }

    @Override
    public String getCountry() {
        return proxyState.getString(columnInfo.f);
    }

    @Override
    public void setCountry(String value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            country = getCountry();
        }
    }

    @Override
    public Double getLatitude() {
        return proxyState.getDoubleOrNull(columnInfo.g);
    }

    @Override
    public void setLatitude(Double value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            latitude = getLatitude();
        }
    }

    @Override
    public Double getLongitude() {
        return proxyState.getDoubleOrNull(columnInfo.h);
    }

    @Override
    public void setLongitude(Double value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            longitude = getLongitude();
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
    static N0_2 t(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(LocationRecord.class), false, Collections.emptyList());
        N0_2 proxy = new N0_2();
        objectContext.clear();
        return proxy;
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static LocationRecord r(LocationRecord realmObject, int currentDepth, HashMap cache) {
        // Realm's generated createDetachedCopy also takes a maxDepth and returns null once
        // currentDepth exceeds it; this copy has no depth limit.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        LocationRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LocationRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (LocationRecord) cachedObject.object;
            }
            unmanagedObject = (LocationRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setCity(realmObject.getCity());
        unmanagedObject.setCountry(realmObject.getCountry());
        unmanagedObject.setLatitude(realmObject.getLatitude());
        unmanagedObject.setLongitude(realmObject.getLongitude());
        return unmanagedObject;
    }

    /** Writes the unmanaged object's values into an existing managed embedded object. */
    static void u(Realm realm, LocationRecord unmanagedObject, LocationRecord managedObject, Set flags) {
        HashMap cache = new HashMap();
        M0_2 columnInfo = (M0_2) realm.schema.getColumnInfo(LocationRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(LocationRecord.class), flags);
        builder.addString(columnInfo.e, unmanagedObject.getCity());
        builder.addString(columnInfo.f, unmanagedObject.getCountry());
        builder.addDouble(columnInfo.g, unmanagedObject.getLatitude());
        builder.addDouble(columnInfo.h, unmanagedObject.getLongitude());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) managedObject);
        Row row = ((RealmObjectProxy) managedObject).realmGet$proxyState().row;

        ((N0_2) managedObject).load();
    }

    /** Writes object as a new embedded object of the parent row's column; cache maps it to its row key. */
    static void s(Realm realm, Table parentObjectTable, long parentColumnKey, long parentObjectKey, LocationRecord object, HashMap cache) {
        long objKey = OsObject.createEmbeddedObject(parentObjectTable, parentObjectKey, parentColumnKey);
        cache.put(object, objKey);
        Table table = realm.schema.getTable(LocationRecord.class);
        long tableNativePtr = table.nativeTableRefPtr;
        M0_2 columnInfo = (M0_2) realm.schema.getColumnInfo(LocationRecord.class);
        String cityValue = object.getCity();
        if (cityValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, objKey, cityValue, false);
        }
        String countryValue = object.getCountry();
        if (countryValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, countryValue, false);
        }
        Double latitudeValue = object.getLatitude();
        if (latitudeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.g, objKey, latitudeValue, false);
        }
        Double longitudeValue = object.getLongitude();
        if (longitudeValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.h, objKey, longitudeValue, false);
        }
    }
}
