package io.realm;

import app.model.realm.TimingRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the Realm-generated proxy of TimingRecord (stored as ReminderSettingsDbm), minified f1_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class f1_2 extends TimingRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo i = new OsObjectSchemaInfo.Builder("ReminderSettingsDbm", true)
            .addPersistedProperty("reminderPeriodIdx", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("notificationTypeIdx", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("startDate", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("dueDate", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("emailReminderEnabled", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("emailAddress", RealmFieldType.STRING, false, false)
            .addComputedLinkProperty("deviceInfo", "DeviceInfoDbm", "calReminderSettings")
            .build();

    private e1_2 columnInfo;
    public ProxyState<TimingRecord> proxyState;

    f1_2() {
        proxyState.setConstructionFinished();
        // Realm's own proxy only marks construction finished here. The load() copy into the
        // model's fields replaces Realm's rewriting of field reads into accessor calls.
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (e1_2) proxyState.columnInfo;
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
        endHour = getEndHour();
        startHour = getStartHour();
        createdAt = getCreatedAt();
        updatedAt = getUpdatedAt();
        repeating = isRepeating();
        label = getLabel();
    }

    @Override
    public int getEndHour() {
        return (int) proxyState.getLong(columnInfo.e);
    }

    @Override
    public void setEndHour(int value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            endHour = getEndHour();
        }
    }

    @Override
    public int getStartHour() {
        return (int) proxyState.getLong(columnInfo.f);
    }

    @Override
    public void setStartHour(int value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            startHour = getStartHour();
        }
    }

    @Override
    public long getCreatedAt() {
        return proxyState.getLong(columnInfo.g);
    }

    @Override
    public void setCreatedAt(long value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            createdAt = getCreatedAt();
        }
    }

    @Override
    public long getUpdatedAt() {
        return proxyState.getLong(columnInfo.h);
    }

    @Override
    public void setUpdatedAt(long value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            updatedAt = getUpdatedAt();
        }
    }

    @Override
    public boolean isRepeating() {
        return proxyState.getBoolean(columnInfo.i);
    }

    @Override
    public void setRepeating(boolean value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            repeating = isRepeating();
        }
    }

    @Override
    public String getLabel() {
        return proxyState.getString(columnInfo.j);
    }

    @Override
    public void setLabel(String value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            label = getLabel();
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
    static f1_2 w(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(TimingRecord.class), false, Collections.emptyList());
        f1_2 proxy = new f1_2();
        objectContext.clear();
        return proxy;
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static TimingRecord v(TimingRecord realmObject, int currentDepth, HashMap cache) {
        // Realm's createDetachedCopy also takes a maxDepth and returns null for an object deeper
        // than it. This stub has no such limit, so only the cache ends the copy.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        TimingRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TimingRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (TimingRecord) cachedObject.object;
            }
            unmanagedObject = (TimingRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setEndHour(realmObject.getEndHour());
        unmanagedObject.setStartHour(realmObject.getStartHour());
        unmanagedObject.setCreatedAt(realmObject.getCreatedAt());
        unmanagedObject.setUpdatedAt(realmObject.getUpdatedAt());
        unmanagedObject.setRepeating(realmObject.isRepeating());
        unmanagedObject.setLabel(realmObject.getLabel());
        return unmanagedObject;
    }

    /** Writes the unmanaged object's values into an existing managed embedded object. */
    static void x(Realm realm, TimingRecord unmanagedObject, TimingRecord managedObject, Set flags) {
        HashMap cache = new HashMap();
        e1_2 columnInfo = (e1_2) realm.schema.getColumnInfo(TimingRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(TimingRecord.class), flags);
        builder.addInteger(columnInfo.e, unmanagedObject.getEndHour());
        builder.addInteger(columnInfo.f, unmanagedObject.getStartHour());
        builder.addInteger(columnInfo.g, unmanagedObject.getCreatedAt());
        builder.addInteger(columnInfo.h, unmanagedObject.getUpdatedAt());
        builder.addBoolean(columnInfo.i, unmanagedObject.isRepeating());
        builder.addString(columnInfo.j, unmanagedObject.getLabel());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) managedObject);
        Row row = ((RealmObjectProxy) managedObject).realmGet$proxyState().row;

        ((f1_2) managedObject).load();
    }
}
