/*
 * Realm model describing one device. It holds identity strings (model, serial, vendor, firmware,
 * label), numeric readings such as battery level, coordinates and timestamps, a set of boolean
 * state flags, a TimingRecord owner link and several RealmList collections. Every field is read
 * and written through trivial getters and setters, with no validation and no derived values. The
 * no-arg constructor injects the proxy object context when running as a Realm proxy and then sets
 * brightness to -1; the int constructor does neither.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DeviceRecord extends RealmObject {
    /**
     * Single link to a TimingRecord. Neither constructor creates one, so it stays null until
     * setOwner is called.
     */
    public TimingRecord owner;
    /**
     * No constructor creates any of the RealmList fields, so each stays null on an unmanaged
     * instance until its setter is called.
     */
    public RealmList alarms;
    public RealmList alerts;
    /**
     * installedAt and lastSeenAt are stored exactly as given, with no unit conversion, and are 0
     * on a new instance.
     */
    public long installedAt;
    public long lastSeenAt;
    /**
     * batteryLevel, latitude and longitude are primitive doubles, so a new record reports 0.0 for
     * each rather than null; the code enforces no range on them.
     */
    public double batteryLevel;
    public double latitude;
    public double longitude;
    public RealmList events;
    public RealmList groups;
    public RealmList sensors;

    public RealmList logs;
    public RealmList schedules;
    public String firmware;
    /**
     * All boolean flags start false under both constructors, and none of them is set anywhere in
     * this class except through its own setter.
     */
    public boolean active;
    /**
     * The no-arg constructor sets brightness to -1, while the int constructor leaves it at 0, so
     * the two constructors give different starting values.
     */
    public int brightness;
    public boolean charging;
    public String label;
    public boolean locked;
    public boolean muted;
    public boolean online;
    public boolean paired;
    public boolean registered;
    public boolean rooted;
    /**
     * No constructor sets volume, so it starts at 0 under both.
     */
    public int volume;
    public String model;
    public String serial;
    public String vendor;

    public DeviceRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setBrightness(-1);
    }

    public RealmList getAlarms() {
        return this.alarms;
    }

    public RealmList getAlerts() {
        return this.alerts;
    }

    public long getInstalledAt() {
        return this.installedAt;
    }

    public long getLastSeenAt() {
        return this.lastSeenAt;
    }

    public double getBatteryLevel() {
        return this.batteryLevel;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public RealmList getEvents() {
        return this.events;
    }

    public RealmList getGroups() {
        return this.groups;
    }

    public RealmList getSensors() {
        return this.sensors;
    }

    public RealmList getLogs() {
        return this.logs;
    }

    public RealmList getSchedules() {
        return this.schedules;
    }

    public String getFirmware() {
        return this.firmware;
    }

    public int getBrightness() {
        return this.brightness;
    }

    public TimingRecord getOwner() {
        return this.owner;
    }

    public String getLabel() {
        return this.label;
    }

    public int getVolume() {
        return this.volume;
    }

    public String getModel() {
        return this.model;
    }

    public String getSerial() {
        return this.serial;
    }

    public String getVendor() {
        return this.vendor;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isCharging() {
        return this.charging;
    }

    public boolean isRegistered() {
        return this.registered;
    }

    public boolean isPaired() {
        return this.paired;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isOnline() {
        return this.online;
    }

    public boolean isRooted() {
        return this.rooted;
    }

    public void setAlarms(RealmList alarms) {
        this.alarms = alarms;
    }

    public void setAlerts(RealmList alerts) {
        this.alerts = alerts;
    }

    public void setInstalledAt(long installedAt) {
        this.installedAt = installedAt;
    }

    public void setLastSeenAt(long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

    public void setBatteryLevel(double batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setEvents(RealmList events) {
        this.events = events;
    }

    public void setGroups(RealmList groups) {
        this.groups = groups;
    }

    public void setSensors(RealmList sensors) {
        this.sensors = sensors;
    }

    public void setLogs(RealmList logs) {
        this.logs = logs;
    }

    public void setSchedules(RealmList schedules) {
        this.schedules = schedules;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setOwner(TimingRecord owner) {
        this.owner = owner;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    /**
     * Creates a bare instance with no proxy context injection and no brightness default, so
     * brightness reads 0.
     */
    public DeviceRecord(int i) {}
}
