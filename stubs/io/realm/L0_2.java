/*
 * Realm generates insert, insertOrUpdate and createDetachedCopy for every proxy; of those paths
 * only copying into a Realm is defined here.
 */
package io.realm;

import app.model.realm.CounterRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.KeyValueRecord;
import app.model.realm.LabelRecord;
import app.model.realm.SessionRecord;
import app.model.realm.TimingRecord;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the Realm-generated proxy of DeviceRecord (stored as DeviceInfoDbm), minified L0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class L0_2 extends DeviceRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo L = new OsObjectSchemaInfo.Builder("DeviceInfoDbm", false)
            .addPersistedProperty("deviceId", RealmFieldType.STRING, true, false)
            .addPersistedProperty("serialNumber", RealmFieldType.STRING, false, false)
            .addPersistedProperty("name", RealmFieldType.STRING, false, false)
            .addPersistedProperty("iconId", RealmFieldType.STRING, false, false)
            .addPersistedProperty("autoConnectIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("powerSaveIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("autoSyncLogIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("datalogGpsEnabled", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("compassDeclination", RealmFieldType.DOUBLE, false, true)
            .addPersistedProperty("trueHeadingEnabled", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("refBarometric", RealmFieldType.DOUBLE, false, true)
            .addPersistedProperty("refAltitude", RealmFieldType.DOUBLE, false, true)
            .addPersistedProperty("barometerEnabled", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("altimeterEnabled", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("ambientEnabled", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("measurementRefreshRate", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("batteryLevel", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("firstConnected", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("lastSync", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("timezone", RealmFieldType.STRING, false, false)
            .addPersistedLinkProperty("modelList", RealmFieldType.LIST, "ModelDbm")
            .addPersistedProperty("pictureList", RealmFieldType.STRING_LIST, false, false)
            .addPersistedProperty("listViewMeasurements", RealmFieldType.INTEGER_LIST, false, false)
            .addPersistedProperty("dashboardMeasurements", RealmFieldType.INTEGER_LIST, false, false)
            .addPersistedLinkProperty("measUnitsList", RealmFieldType.LIST, "MeasUnitsDbm")
            .addPersistedLinkProperty("calHistory", RealmFieldType.LIST, "CalibrationDbm")
            .addPersistedLinkProperty("alertSetup", RealmFieldType.LIST, "AlertSetupDbm")
            .addPersistedLinkProperty("calReminderSettings", RealmFieldType.OBJECT, "ReminderSettingsDbm")
            .build();

    private K0_2 columnInfo;
    public ProxyState<DeviceRecord> proxyState;

    /**
     * Realm's proxy constructor only finishes construction; here load also fills the model's
     * fields, including every list and the embedded object, and proxyState must already be set.
     */
    L0_2() {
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
        columnInfo = (K0_2) proxyState.columnInfo;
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
        model = getModel();
        serial = getSerial();
        vendor = getVendor();
        firmware = getFirmware();
        online = isOnline();
        locked = isLocked();
        charging = isCharging();
        rooted = isRooted();
        batteryLevel = getBatteryLevel();
        muted = isMuted();
        latitude = getLatitude();
        longitude = getLongitude();
        paired = isPaired();
        active = isActive();
        registered = isRegistered();
        volume = getVolume();
        brightness = getBrightness();
        installedAt = getInstalledAt();
        lastSeenAt = getLastSeenAt();
        label = getLabel();
        sensors = getSensors();
        events = getEvents();
        schedules = getSchedules();
        alarms = getAlarms();
        groups = getGroups();
        logs = getLogs();
        alerts = getAlerts();
        owner = getOwner();
    }

    @Override
    public String getModel() {
        return proxyState.getString(columnInfo.e);
    }

    /**
     * For the primary key, Realm's generated setter ignores the call during construction and
     * otherwise throws, since a stored key cannot change; this one passes the value to
     * proxyState.set either way.
     */
    @Override
    public void setModel(String value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            model = getModel();
        }
    }

    @Override
    public String getSerial() {
        return proxyState.getString(columnInfo.f);
    }

    @Override
    public void setSerial(String value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            serial = getSerial();
        }
    }

    @Override
    public String getVendor() {
        return proxyState.getString(columnInfo.g);
    }

    @Override
    public void setVendor(String value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            vendor = getVendor();
        }
    }

    @Override
    public String getFirmware() {
        return proxyState.getString(columnInfo.h);
    }

    @Override
    public void setFirmware(String value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            firmware = getFirmware();
        }
    }

    @Override
    public boolean isOnline() {
        return proxyState.getBoolean(columnInfo.i);
    }

    @Override
    public void setOnline(boolean value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            online = isOnline();
        }
    }

    @Override
    public boolean isLocked() {
        return proxyState.getBoolean(columnInfo.j);
    }

    @Override
    public void setLocked(boolean value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            locked = isLocked();
        }
    }

    @Override
    public boolean isCharging() {
        return proxyState.getBoolean(columnInfo.k);
    }

    @Override
    public void setCharging(boolean value) {
        proxyState.set(columnInfo.k, value);
        if (mirrored()) {
            charging = isCharging();
        }
    }

    @Override
    public boolean isRooted() {
        return proxyState.getBoolean(columnInfo.l);
    }

    @Override
    public void setRooted(boolean value) {
        proxyState.set(columnInfo.l, value);
        if (mirrored()) {
            rooted = isRooted();
        }
    }

    @Override
    public double getBatteryLevel() {
        return proxyState.getDouble(columnInfo.m);
    }

    @Override
    public void setBatteryLevel(double value) {
        proxyState.set(columnInfo.m, value);
        if (mirrored()) {
            batteryLevel = getBatteryLevel();
        }
    }

    @Override
    public boolean isMuted() {
        return proxyState.getBoolean(columnInfo.n);
    }

    @Override
    public void setMuted(boolean value) {
        proxyState.set(columnInfo.n, value);
        if (mirrored()) {
            muted = isMuted();
        }
    }

    @Override
    public double getLatitude() {
        return proxyState.getDouble(columnInfo.o);
    }

    @Override
    public void setLatitude(double value) {
        proxyState.set(columnInfo.o, value);
        if (mirrored()) {
            latitude = getLatitude();
        }
    }

    @Override
    public double getLongitude() {
        return proxyState.getDouble(columnInfo.p);
    }

    @Override
    public void setLongitude(double value) {
        proxyState.set(columnInfo.p, value);
        if (mirrored()) {
            longitude = getLongitude();
        }
    }

    @Override
    public boolean isPaired() {
        return proxyState.getBoolean(columnInfo.q);
    }

    @Override
    public void setPaired(boolean value) {
        proxyState.set(columnInfo.q, value);
        if (mirrored()) {
            paired = isPaired();
        }
    }

    @Override
    public boolean isActive() {
        return proxyState.getBoolean(columnInfo.r);
    }

    @Override
    public void setActive(boolean value) {
        proxyState.set(columnInfo.r, value);
        if (mirrored()) {
            active = isActive();
        }
    }

    @Override
    public boolean isRegistered() {
        return proxyState.getBoolean(columnInfo.s);
    }

    @Override
    public void setRegistered(boolean value) {
        proxyState.set(columnInfo.s, value);
        if (mirrored()) {
            registered = isRegistered();
        }
    }

    @Override
    public int getVolume() {
        return (int) proxyState.getLong(columnInfo.t);
    }

    @Override
    public void setVolume(int value) {
        proxyState.set(columnInfo.t, value);
        if (mirrored()) {
            volume = getVolume();
        }
    }

    @Override
    public int getBrightness() {
        return (int) proxyState.getLong(columnInfo.u);
    }

    @Override
    public void setBrightness(int value) {
        proxyState.set(columnInfo.u, value);
        if (mirrored()) {
            brightness = getBrightness();
        }
    }

    @Override
    public long getInstalledAt() {
        return proxyState.getLong(columnInfo.v);
    }

    @Override
    public void setInstalledAt(long value) {
        proxyState.set(columnInfo.v, value);
        if (mirrored()) {
            installedAt = getInstalledAt();
        }
    }

    @Override
    public long getLastSeenAt() {
        return proxyState.getLong(columnInfo.w);
    }

    @Override
    public void setLastSeenAt(long value) {
        proxyState.set(columnInfo.w, value);
        if (mirrored()) {
            lastSeenAt = getLastSeenAt();
        }
    }

    @Override
    public String getLabel() {
        return proxyState.getString(columnInfo.x);
    }

    @Override
    public void setLabel(String value) {
        proxyState.set(columnInfo.x, value);
        if (mirrored()) {
            label = getLabel();
        }
    }

    @Override
    public RealmList getSensors() {
        return proxyState.getModelList(columnInfo.y, LabelRecord.class);
    }

    @Override
    public void setSensors(RealmList value) {
        proxyState.setList(columnInfo.y, LabelRecord.class, value);
        if (mirrored()) {
            sensors = getSensors();
        }
    }

    @Override
    public RealmList getEvents() {
        return proxyState.getValueList(columnInfo.z, String.class);
    }

    @Override
    public void setEvents(RealmList value) {
        proxyState.setList(columnInfo.z, String.class, value);
        if (mirrored()) {
            events = getEvents();
        }
    }

    @Override
    public RealmList getSchedules() {
        return proxyState.getValueList(columnInfo.A, Integer.class);
    }

    @Override
    public void setSchedules(RealmList value) {
        proxyState.setList(columnInfo.A, Integer.class, value);
        if (mirrored()) {
            schedules = getSchedules();
        }
    }

    @Override
    public RealmList getAlarms() {
        return proxyState.getValueList(columnInfo.B, Integer.class);
    }

    @Override
    public void setAlarms(RealmList value) {
        proxyState.setList(columnInfo.B, Integer.class, value);
        if (mirrored()) {
            alarms = getAlarms();
        }
    }

    @Override
    public RealmList getGroups() {
        return proxyState.getModelList(columnInfo.C, CounterRecord.class);
    }

    @Override
    public void setGroups(RealmList value) {
        proxyState.setList(columnInfo.C, CounterRecord.class, value);
        if (mirrored()) {
            groups = getGroups();
        }
    }

    @Override
    public RealmList getLogs() {
        return proxyState.getModelList(columnInfo.D, KeyValueRecord.class);
    }

    @Override
    public void setLogs(RealmList value) {
        proxyState.setList(columnInfo.D, KeyValueRecord.class, value);
        if (mirrored()) {
            logs = getLogs();
        }
    }

    @Override
    public RealmList getAlerts() {
        return proxyState.getModelList(columnInfo.E, SessionRecord.class);
    }

    @Override
    public void setAlerts(RealmList value) {
        proxyState.setList(columnInfo.E, SessionRecord.class, value);
        if (mirrored()) {
            alerts = getAlerts();
        }
    }

    @Override
    public TimingRecord getOwner() {
        return proxyState.getLinked(columnInfo.F, TimingRecord.class);
    }

    @Override
    public void setOwner(TimingRecord value) {
        proxyState.setEmbedded(columnInfo.F, TimingRecord.class, value);
        if (mirrored()) {
            owner = getOwner();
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

    /**
     * The managed counterpart of object: itself when it already belongs to this Realm, the copy
     * made earlier in this call, the stored object with the same primary key (updated) when update is set, or a new copy.
     */
    static DeviceRecord n0(Realm realm, K0_2 columnInfo, DeviceRecord object, boolean update, HashMap cache, Set flags) {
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
            return (DeviceRecord) cached;
        }
        if (update) {
            Table table = realm.schema.getTable(DeviceRecord.class);
            long objKey = table.findFirst(columnInfo.e, object.getModel());
            if (objKey != -1) {
                L0_2 existing = newProxy(realm, table.getUncheckedRow(objKey));
                cache.put(object, existing);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.e, object.getModel());
                builder.addString(columnInfo.f, object.getSerial());
                builder.addString(columnInfo.g, object.getVendor());
                builder.addString(columnInfo.h, object.getFirmware());
                builder.addBoolean(columnInfo.i, object.isOnline());
                builder.addBoolean(columnInfo.j, object.isLocked());
                builder.addBoolean(columnInfo.k, object.isCharging());
                builder.addBoolean(columnInfo.l, object.isRooted());
                builder.addDouble(columnInfo.m, object.getBatteryLevel());
                builder.addBoolean(columnInfo.n, object.isMuted());
                builder.addDouble(columnInfo.o, object.getLatitude());
                builder.addDouble(columnInfo.p, object.getLongitude());
                builder.addBoolean(columnInfo.q, object.isPaired());
                builder.addBoolean(columnInfo.r, object.isActive());
                builder.addBoolean(columnInfo.s, object.isRegistered());
                builder.addInteger(columnInfo.t, object.getVolume());
                builder.addInteger(columnInfo.u, object.getBrightness());
                builder.addInteger(columnInfo.v, object.getInstalledAt());
                builder.addInteger(columnInfo.w, object.getLastSeenAt());
                builder.addString(columnInfo.x, object.getLabel());
                builder.addStringList(columnInfo.z, object.getEvents());
                builder.addIntegerList(columnInfo.A, object.getSchedules());
                builder.addIntegerList(columnInfo.B, object.getAlarms());
                builder.updateExistingTopLevelObject();
                writeLinks(realm, columnInfo, existing, object, true, cache, flags);
                return existing;
            }
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(DeviceRecord.class), flags);
        builder.addString(columnInfo.e, object.getModel());
        builder.addString(columnInfo.f, object.getSerial());
        builder.addString(columnInfo.g, object.getVendor());
        builder.addString(columnInfo.h, object.getFirmware());
        builder.addBoolean(columnInfo.i, object.isOnline());
        builder.addBoolean(columnInfo.j, object.isLocked());
        builder.addBoolean(columnInfo.k, object.isCharging());
        builder.addBoolean(columnInfo.l, object.isRooted());
        builder.addDouble(columnInfo.m, object.getBatteryLevel());
        builder.addBoolean(columnInfo.n, object.isMuted());
        builder.addDouble(columnInfo.o, object.getLatitude());
        builder.addDouble(columnInfo.p, object.getLongitude());
        builder.addBoolean(columnInfo.q, object.isPaired());
        builder.addBoolean(columnInfo.r, object.isActive());
        builder.addBoolean(columnInfo.s, object.isRegistered());
        builder.addInteger(columnInfo.t, object.getVolume());
        builder.addInteger(columnInfo.u, object.getBrightness());
        builder.addInteger(columnInfo.v, object.getInstalledAt());
        builder.addInteger(columnInfo.w, object.getLastSeenAt());
        builder.addString(columnInfo.x, object.getLabel());
        builder.addStringList(columnInfo.z, object.getEvents());
        builder.addIntegerList(columnInfo.A, object.getSchedules());
        builder.addIntegerList(columnInfo.B, object.getAlarms());
        L0_2 managedCopy = newProxy(realm, builder.createNewObject());
        cache.put(object, managedCopy);
        writeLinks(realm, columnInfo, managedCopy, object, update, cache, flags);
        return managedCopy;
    }

    private static L0_2 newProxy(Realm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(DeviceRecord.class), false, Collections.emptyList());
        L0_2 proxy = new L0_2();
        objectContext.clear();
        return proxy;
    }

    /** Writes the linked and embedded objects of object into managedCopy's row; update is passed on to linked copies. */
    private static void writeLinks(Realm realm, K0_2 columnInfo, L0_2 managedCopy, DeviceRecord object, boolean update, HashMap cache, Set flags) {
        Row row = managedCopy.proxyState.row;
        RealmList sensorsValue = object.getSensors();
        OsList sensorsList = row.getModelList(columnInfo.y);
        sensorsList.removeAll();
        if (sensorsValue != null) {
            for (Object element : sensorsValue) {
                LabelRecord item = (LabelRecord) element;
                if (cache.get(item) != null) {
                    throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachemodelList.toString()");
                }
                long objKey = sensorsList.createAndAddEmbeddedObject();
                X0_2 linked = X0_2.o(realm, realm.schema.getTable(LabelRecord.class).getUncheckedRow(objKey));
                cache.put(item, linked);
                X0_2.p(realm, item, linked, flags);
            }
        }
        RealmList groupsValue = object.getGroups();
        OsList groupsList = row.getModelList(columnInfo.C);
        groupsList.removeAll();
        if (groupsValue != null) {
            for (Object element : groupsValue) {
                CounterRecord item = (CounterRecord) element;
                Object cached = cache.get(item);
                CounterRecord managedItem = cached != null ? (CounterRecord) cached : R0_2.p(realm, (Q0_2) realm.schema.getColumnInfo(CounterRecord.class), item, cache, flags);
                groupsList.addRow(((RealmObjectProxy) managedItem).realmGet$proxyState().row.getObjectKey());
            }
        }
        RealmList logsValue = object.getLogs();
        OsList logsList = row.getModelList(columnInfo.D);
        logsList.removeAll();
        if (logsValue != null) {
            for (Object element : logsValue) {
                KeyValueRecord item = (KeyValueRecord) element;
                Object cached = cache.get(item);
                KeyValueRecord managedItem = cached != null ? (KeyValueRecord) cached : F0_2.t(realm, (E0_2) realm.schema.getColumnInfo(KeyValueRecord.class), item, update, cache, flags);
                logsList.addRow(((RealmObjectProxy) managedItem).realmGet$proxyState().row.getObjectKey());
            }
        }
        RealmList alertsValue = object.getAlerts();
        OsList alertsList = row.getModelList(columnInfo.E);
        alertsList.removeAll();
        if (alertsValue != null) {
            for (Object element : alertsValue) {
                SessionRecord item = (SessionRecord) element;
                Object cached = cache.get(item);
                SessionRecord managedItem = cached != null ? (SessionRecord) cached : B0_2.R(realm, (A0_2) realm.schema.getColumnInfo(SessionRecord.class), item, update, cache, flags);
                alertsList.addRow(((RealmObjectProxy) managedItem).realmGet$proxyState().row.getObjectKey());
            }
        }
        TimingRecord ownerValue = object.getOwner();
        if (ownerValue == null) {
            row.nullifyLink(columnInfo.F);
        } else {
            if (cache.get(ownerValue) != null) {
                throw new IllegalArgumentException("Embedded objects can only have one parent pointing to them. This object was already copied, so another object is pointing to it: cachecalReminderSettings.toString()");
            }
            long objKey = row.createEmbeddedObject(columnInfo.F, RealmFieldType.OBJECT);
            f1_2 linkedOwner = f1_2.w(realm, realm.schema.getTable(TimingRecord.class).getUncheckedRow(objKey));
            cache.put(ownerValue, linkedOwner);
            f1_2.x(realm, ownerValue, linkedOwner, flags);
        }
        managedCopy.load();
    }
}
