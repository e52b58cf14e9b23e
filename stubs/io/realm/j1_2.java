/*
 * Getters read the row through ProxyState j with the column keys in columnInfo, which are set when
 * realm$injectObjectContext first runs. Realm's generated proxies leave the model's own fields at
 * their defaults. Here, load and every setter rewrite those fields, but only once construction has
 * finished and the row is still valid.
 */
package io.realm;

import app.model.realm.BlobRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.ProfileRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for the Realm-generated proxy of EventItemSingle (stored as SnapshotDbm), minified j1_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class j1_2 extends EventItemSingle implements RealmObjectProxy {
    public static final OsObjectSchemaInfo n = new OsObjectSchemaInfo.Builder("SnapshotDbm", false)
            .addPersistedProperty("deviceId", RealmFieldType.STRING, false, false)
            .addPersistedProperty("serialNumber", RealmFieldType.STRING, false, false)
            .addPersistedProperty("snapTime", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("timezone", RealmFieldType.STRING, false, false)
            .addPersistedLinkProperty("desc", RealmFieldType.OBJECT, "RecordDescriptionDbm")
            .addPersistedLinkProperty("measList", RealmFieldType.LIST, "MeasurementDbm")
            .addPersistedProperty("selectedFnCodes", RealmFieldType.INTEGER_LIST, false, false)
            .addPersistedProperty("photos", RealmFieldType.STRING_LIST, false, false)
            .build();

    private i1_2 columnInfo;
    public ProxyState<EventItemSingle> j;

    j1_2() {
        j.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (j != null) {
            return;
        }
        j = new ProxyState<>(this);
        columnInfo = (i1_2) j.columnInfo;
        // Hands load to ProxyState so it can refresh the model's fields. Realm's generated proxies
        // have no hook like this.
        j.setMirror(this::load);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return j;
    }

    private boolean mirrored() {
        return !j.isUnderConstruction() && j.isValid();
    }

    /** Copies the row's values into the model's fields. */
    void load() {
        if (!mirrored()) {
            return;
        }
        deviceId = getDeviceId();
        serialNumber = getSerialNumber();
        snapTime = getSnapTime();
        timezone = getTimezone();
        desc = getDesc();
        measList = getMeasList();
        selectedFnCodes = getSelectedFnCodes();
        photos = getPhotos();
    }

    @Override
    public String getDeviceId() {
        return j.getString(columnInfo.e);
    }

    @Override
    public void setDeviceId(String value) {
        j.set(columnInfo.e, value);
        if (mirrored()) {
            deviceId = getDeviceId();
        }
    }

    @Override
    public String getSerialNumber() {
        return j.getString(columnInfo.f);
    }

    @Override
    public void setSerialNumber(String value) {
        j.set(columnInfo.f, value);
        if (mirrored()) {
            serialNumber = getSerialNumber();
        }
    }

    @Override
    public long getSnapTime() {
        return j.getLong(columnInfo.g);
    }

    @Override
    public void setSnapTime(long value) {
        j.set(columnInfo.g, value);
        if (mirrored()) {
            snapTime = getSnapTime();
        }
    }

    @Override
    public String getTimezone() {
        return j.getString(columnInfo.h);
    }

    @Override
    public void setTimezone(String value) {
        j.set(columnInfo.h, value);
        if (mirrored()) {
            timezone = getTimezone();
        }
    }

    @Override
    public ProfileRecord getDesc() {
        return j.getLinked(columnInfo.i, ProfileRecord.class);
    }

    @Override
    public void setDesc(ProfileRecord value) {
        j.setEmbedded(columnInfo.i, ProfileRecord.class, value);
        if (mirrored()) {
            desc = getDesc();
        }
    }

    @Override
    public RealmList getMeasList() {
        return j.getModelList(columnInfo.j, BlobRecord.class);
    }

    @Override
    public void setMeasList(RealmList value) {
        j.setList(columnInfo.j, BlobRecord.class, value);
        if (mirrored()) {
            measList = getMeasList();
        }
    }

    @Override
    public RealmList getSelectedFnCodes() {
        return j.getValueList(columnInfo.k, Integer.class);
    }

    @Override
    public void setSelectedFnCodes(RealmList value) {
        j.setList(columnInfo.k, Integer.class, value);
        if (mirrored()) {
            selectedFnCodes = getSelectedFnCodes();
        }
    }

    @Override
    public RealmList getPhotos() {
        return j.getValueList(columnInfo.l, String.class);
    }

    @Override
    public void setPhotos(RealmList value) {
        j.setList(columnInfo.l, String.class, value);
        if (mirrored()) {
            photos = getPhotos();
        }
    }

    @Override
    public boolean equals(Object o) {
        return j.sameObject(o);
    }

    @Override
    public int hashCode() {
        return j.objectHash();
    }

    @Override
    public String toString() {
        return j.describe();
    }

}
