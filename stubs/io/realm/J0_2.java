/*
 * Realm's generated proxy also has static copy, insert and detached-copy methods that the mediator
 * calls; none are defined here.
 */
package io.realm;

import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for the Realm-generated proxy of ItemRecord (stored as DataLogDbm), minified J0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class J0_2 extends ItemRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo m = new OsObjectSchemaInfo.Builder("DataLogDbm", false)
            .addPersistedProperty("deviceId", RealmFieldType.STRING, false, false)
            .addPersistedProperty("serialNumber", RealmFieldType.STRING, false, false)
            .addPersistedProperty("lastSequenceNumber", RealmFieldType.INTEGER, false, false)
            .addPersistedProperty("selectedFnCodes", RealmFieldType.INTEGER_LIST, false, false)
            .addPersistedProperty("startTime", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("endTime", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("timezone", RealmFieldType.STRING, false, false)
            .addPersistedLinkProperty("measRecords", RealmFieldType.LIST, "MeasRecordDbm")
            .build();

    private I0_2 columnInfo;
    public ProxyState<ItemRecord> proxyState;

    /**
     * Realm's proxy constructor only finishes construction; here load also fills the model's
     * fields, including both lists, and proxyState must already be set.
     */
    J0_2() {
        proxyState.setConstructionFinished();
        load();
    }

    /**
     * Realm's version reads the Realm and row from BaseRealm.objectContext; setMirror has no
     * counterpart in Realm's ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (I0_2) proxyState.columnInfo;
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
        title = getTitle();
        subtitle = getSubtitle();
        sortOrder = getSortOrder();
        attachments = getAttachments();
        createdAt = getCreatedAt();
        updatedAt = getUpdatedAt();
        source = getSource();
        links = getLinks();
    }

    @Override
    public String getTitle() {
        return proxyState.getString(columnInfo.e);
    }

    @Override
    public void setTitle(String value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            title = getTitle();
        }
    }

    @Override
    public String getSubtitle() {
        return proxyState.getString(columnInfo.f);
    }

    @Override
    public void setSubtitle(String value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            subtitle = getSubtitle();
        }
    }

    @Override
    public Long getSortOrder() {
        return proxyState.getLongOrNull(columnInfo.g);
    }

    @Override
    public void setSortOrder(Long value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            sortOrder = getSortOrder();
        }
    }

    @Override
    public RealmList getAttachments() {
        return proxyState.getValueList(columnInfo.h, Integer.class);
    }

    @Override
    public void setAttachments(RealmList value) {
        proxyState.setList(columnInfo.h, Integer.class, value);
        if (mirrored()) {
            attachments = getAttachments();
        }
    }

    @Override
    public long getCreatedAt() {
        return proxyState.getLong(columnInfo.i);
    }

    @Override
    public void setCreatedAt(long value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            createdAt = getCreatedAt();
        }
    }

    @Override
    public long getUpdatedAt() {
        return proxyState.getLong(columnInfo.j);
    }

    @Override
    public void setUpdatedAt(long value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            updatedAt = getUpdatedAt();
        }
    }

    @Override
    public String getSource() {
        return proxyState.getString(columnInfo.k);
    }

    @Override
    public void setSource(String value) {
        proxyState.set(columnInfo.k, value);
        if (mirrored()) {
            source = getSource();
        }
    }

    @Override
    public RealmList getLinks() {
        return proxyState.getModelList(columnInfo.l, LinkRecord.class);
    }

    @Override
    public void setLinks(RealmList value) {
        proxyState.setList(columnInfo.l, LinkRecord.class, value);
        if (mirrored()) {
            links = getLinks();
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

}
