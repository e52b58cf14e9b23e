/*
 * Realm record of one device snapshot, with plain getters and setters over public fields; the
 * three RealmLists are untyped, so nothing here checks what they hold. Every new instance, proxy
 * or not, starts with a fresh ProfileRecord in desc, and the IdentifiedRecord methods read through
 * the getters rather than the fields.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Stands in for the project's snapshot record, missing from the first commit: one reading of a
 * device at snapTime (epoch seconds), stored as SnapshotDbm. Members are named as the mediator
 * and its proxy j1_2 call them. Identified by deviceId and versioned by snapTime.
 */
public class EventItemSingle extends RealmObject implements IdentifiedRecord {
    public String deviceId;
    public String serialNumber;
    /**
     * 0 until set, and getVersion then reports 0 as the version.
     */
    public long snapTime;
    public String timezone;
    /**
     * Not null after construction unless a caller passes null to setDesc.
     */
    public ProfileRecord desc;
    /** BlobRecord readings. */
    public RealmList measList;
    /** Integer measurement codes. */
    public RealmList selectedFnCodes;
    /** String photo paths. */
    public RealmList photos;

    public EventItemSingle() {
        // Realm's generated proxy subclasses inject their object context here, before setDesc
        // runs; plain instances skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Like AccountRecord, a fresh snapshot has its own ProfileRecord (and LocationRecord).
        setDesc(new ProfileRecord());
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getSnapTime() {
        return this.snapTime;
    }

    public void setSnapTime(long snapTime) {
        this.snapTime = snapTime;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public ProfileRecord getDesc() {
        return this.desc;
    }

    public void setDesc(ProfileRecord desc) {
        this.desc = desc;
    }

    public RealmList getMeasList() {
        return this.measList;
    }

    public void setMeasList(RealmList measList) {
        this.measList = measList;
    }

    public RealmList getSelectedFnCodes() {
        return this.selectedFnCodes;
    }

    public void setSelectedFnCodes(RealmList selectedFnCodes) {
        this.selectedFnCodes = selectedFnCodes;
    }

    public RealmList getPhotos() {
        return this.photos;
    }

    public void setPhotos(RealmList photos) {
        this.photos = photos;
    }

    @Override
    public final String getIdentifier() {
        // Final, so no subclass can change which value identifies a snapshot; null when no device
        // id was set.
        return getDeviceId();
    }

    @Override
    public final long getVersion() {
        // Epoch seconds, so a later snapshot of the same device has a larger version.
        return getSnapTime();
    }
}
