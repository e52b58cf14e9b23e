package io.realm;

import app.model.realm.CounterRecord;
import app.model.realm.PreferenceRecord;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the Realm-generated proxy of PreferenceRecord (stored as AppSettingsDbm), minified D0: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class D0 extends PreferenceRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo z = new OsObjectSchemaInfo.Builder("AppSettingsDbm", false)
            .addPersistedProperty("is24HourTimeFormat", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("appThemeIdx", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("dateFormatIdx", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("unitsOfMeasureIdx", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("filterPeriodUnitIdx", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("filterPeriodValue", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("autoConnectIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("powerSaveIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("autoNavigateIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("continuousMonitorIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("gpsAutoEnterIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("graphNightShadingIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("syncDeviceClockIsOn", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("liveRefreshRate", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("logRate", RealmFieldType.INTEGER, false, true)
            .addPersistedLinkProperty("globalMeasUnitList", RealmFieldType.LIST, "MeasUnitsDbm")
            .addPersistedProperty("useGlobalUnits", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("globalMeasOrder", RealmFieldType.INTEGER_LIST, false, false)
            .addPersistedProperty("globalCompassDec", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("useGlobalCompassDec", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("wbgtActionPlan", RealmFieldType.STRING, false, false)
            .build();

    private C0_2 columnInfo;
    public ProxyState<PreferenceRecord> proxyState;

    D0() {
        proxyState.setConstructionFinished();
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (C0_2) proxyState.columnInfo;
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
        vibrate = isVibrate();
        retryLimit = getRetryLimit();
        batchSize = getBatchSize();
        timeout = getTimeout();
        maxAge = getMaxAge();
        cacheSize = getCacheSize();
        notifications = isNotifications();
        sound = isSound();
        badge = isBadge();
        analytics = isAnalytics();
        crashReports = isCrashReports();
        darkMode = isDarkMode();
        autoSync = isAutoSync();
        fontSize = getFontSize();
        lineSpacing = getLineSpacing();
        favorites = getFavorites();
        compact = isCompact();
        blocked = getBlocked();
        theme = getTheme();
        animations = isAnimations();
        locale = getLocale();
    }

    @Override
    public boolean isVibrate() {
        return proxyState.getBoolean(columnInfo.e);
    }

    @Override
    public void setVibrate(boolean value) {
        proxyState.set(columnInfo.e, value);
        // Realm's generated setters only write the row, but here the public field is also re-read
        // from the row after each write. For example, after setRetryLimit(3) the retryLimit field
        // reads 3. This happens only once construction has finished and the object is valid.
        if (mirrored()) {
            vibrate = isVibrate();
        }
    }

    @Override
    public int getRetryLimit() {
        return (int) proxyState.getLong(columnInfo.f);
    }

    @Override
    public void setRetryLimit(int value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            retryLimit = getRetryLimit();
        }
    }

    @Override
    public int getBatchSize() {
        return (int) proxyState.getLong(columnInfo.g);
    }

    @Override
    public void setBatchSize(int value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            batchSize = getBatchSize();
        }
    }

    @Override
    public int getTimeout() {
        return (int) proxyState.getLong(columnInfo.h);
    }

    @Override
    public void setTimeout(int value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            timeout = getTimeout();
        }
    }

    @Override
    public int getMaxAge() {
        return (int) proxyState.getLong(columnInfo.i);
    }

    @Override
    public void setMaxAge(int value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            maxAge = getMaxAge();
        }
    }

    @Override
    public int getCacheSize() {
        return (int) proxyState.getLong(columnInfo.j);
    }

    @Override
    public void setCacheSize(int value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            cacheSize = getCacheSize();
        }
    }

    @Override
    public boolean isNotifications() {
        return proxyState.getBoolean(columnInfo.k);
    }

    @Override
    public void setNotifications(boolean value) {
        proxyState.set(columnInfo.k, value);
        if (mirrored()) {
            notifications = isNotifications();
        }
    }

    @Override
    public boolean isSound() {
        return proxyState.getBoolean(columnInfo.l);
    }

    @Override
    public void setSound(boolean value) {
        proxyState.set(columnInfo.l, value);
        if (mirrored()) {
            sound = isSound();
        }
    }

    @Override
    public boolean isBadge() {
        return proxyState.getBoolean(columnInfo.m);
    }

    @Override
    public void setBadge(boolean value) {
        proxyState.set(columnInfo.m, value);
        if (mirrored()) {
            badge = isBadge();
        }
    }

    @Override
    public boolean isAnalytics() {
        return proxyState.getBoolean(columnInfo.n);
    }

    @Override
    public void setAnalytics(boolean value) {
        proxyState.set(columnInfo.n, value);
        if (mirrored()) {
            analytics = isAnalytics();
        }
    }

    @Override
    public boolean isCrashReports() {
        return proxyState.getBoolean(columnInfo.o);
    }

    @Override
    public void setCrashReports(boolean value) {
        proxyState.set(columnInfo.o, value);
        if (mirrored()) {
            crashReports = isCrashReports();
        }
    }

    @Override
    public boolean isDarkMode() {
        return proxyState.getBoolean(columnInfo.p);
    }

    @Override
    public void setDarkMode(boolean value) {
        proxyState.set(columnInfo.p, value);
        if (mirrored()) {
            darkMode = isDarkMode();
        }
    }

    @Override
    public boolean isAutoSync() {
        return proxyState.getBoolean(columnInfo.q);
    }

    @Override
    public void setAutoSync(boolean value) {
        proxyState.set(columnInfo.q, value);
        if (mirrored()) {
            autoSync = isAutoSync();
        }
    }

    @Override
    public int getFontSize() {
        return (int) proxyState.getLong(columnInfo.r);
    }

    @Override
    public void setFontSize(int value) {
        proxyState.set(columnInfo.r, value);
        if (mirrored()) {
            fontSize = getFontSize();
        }
    }

    @Override
    public int getLineSpacing() {
        return (int) proxyState.getLong(columnInfo.s);
    }

    @Override
    public void setLineSpacing(int value) {
        proxyState.set(columnInfo.s, value);
        if (mirrored()) {
            lineSpacing = getLineSpacing();
        }
    }

    @Override
    public RealmList getFavorites() {
        return proxyState.getModelList(columnInfo.t, CounterRecord.class);
    }

    @Override
    public void setFavorites(RealmList value) {
        proxyState.setList(columnInfo.t, CounterRecord.class, value);
        if (mirrored()) {
            favorites = getFavorites();
        }
    }

    @Override
    public boolean isCompact() {
        return proxyState.getBoolean(columnInfo.u);
    }

    @Override
    public void setCompact(boolean value) {
        proxyState.set(columnInfo.u, value);
        if (mirrored()) {
            compact = isCompact();
        }
    }

    @Override
    public RealmList getBlocked() {
        return proxyState.getValueList(columnInfo.v, Integer.class);
    }

    @Override
    public void setBlocked(RealmList value) {
        proxyState.setList(columnInfo.v, Integer.class, value);
        if (mirrored()) {
            blocked = getBlocked();
        }
    }

    @Override
    public int getTheme() {
        return (int) proxyState.getLong(columnInfo.w);
    }

    @Override
    public void setTheme(int value) {
        proxyState.set(columnInfo.w, value);
        if (mirrored()) {
            theme = getTheme();
        }
    }

    @Override
    public boolean isAnimations() {
        return proxyState.getBoolean(columnInfo.x);
    }

    @Override
    public void setAnimations(boolean value) {
        proxyState.set(columnInfo.x, value);
        if (mirrored()) {
            animations = isAnimations();
        }
    }

    @Override
    public String getLocale() {
        return proxyState.getString(columnInfo.y);
    }

    @Override
    public void setLocale(String value) {
        proxyState.set(columnInfo.y, value);
        if (mirrored()) {
            locale = getLocale();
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
     * made earlier in this call, or a new copy.
     */
    static PreferenceRecord Z(Realm realm, C0_2 columnInfo, PreferenceRecord object, boolean update, HashMap cache, Set flags) {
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
            return (PreferenceRecord) cached;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(PreferenceRecord.class), flags);
        builder.addBoolean(columnInfo.e, object.isVibrate());
        builder.addInteger(columnInfo.f, object.getRetryLimit());
        builder.addInteger(columnInfo.g, object.getBatchSize());
        builder.addInteger(columnInfo.h, object.getTimeout());
        builder.addInteger(columnInfo.i, object.getMaxAge());
        builder.addInteger(columnInfo.j, object.getCacheSize());
        builder.addBoolean(columnInfo.k, object.isNotifications());
        builder.addBoolean(columnInfo.l, object.isSound());
        builder.addBoolean(columnInfo.m, object.isBadge());
        builder.addBoolean(columnInfo.n, object.isAnalytics());
        builder.addBoolean(columnInfo.o, object.isCrashReports());
        builder.addBoolean(columnInfo.p, object.isDarkMode());
        builder.addBoolean(columnInfo.q, object.isAutoSync());
        builder.addInteger(columnInfo.r, object.getFontSize());
        builder.addInteger(columnInfo.s, object.getLineSpacing());
        builder.addBoolean(columnInfo.u, object.isCompact());
        builder.addIntegerList(columnInfo.v, object.getBlocked());
        builder.addInteger(columnInfo.w, object.getTheme());
        builder.addBoolean(columnInfo.x, object.isAnimations());
        builder.addString(columnInfo.y, object.getLocale());
        D0 managedCopy = newProxy(realm, builder.createNewObject());
        cache.put(object, managedCopy);
        writeLinks(realm, columnInfo, managedCopy, object, update, cache, flags);
        return managedCopy;
    }

    private static D0 newProxy(Realm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(PreferenceRecord.class), false, Collections.emptyList());
        D0 proxy = new D0();
        objectContext.clear();
        return proxy;
    }

    /** Writes the linked and embedded objects of object into managedCopy's row; update is passed on to linked copies. */
    private static void writeLinks(Realm realm, C0_2 columnInfo, D0 managedCopy, PreferenceRecord object, boolean update, HashMap cache, Set flags) {
        Row row = managedCopy.proxyState.row;
        RealmList favoritesValue = object.getFavorites();
        OsList favoritesList = row.getModelList(columnInfo.t);
        favoritesList.removeAll();
        if (favoritesValue != null) {
            for (Object element : favoritesValue) {
                CounterRecord item = (CounterRecord) element;
                Object cached = cache.get(item);
                CounterRecord managedItem = cached != null ? (CounterRecord) cached : R0_2.p(realm, (Q0_2) realm.schema.getColumnInfo(CounterRecord.class), item, cache, flags);
                favoritesList.addRow(((RealmObjectProxy) managedItem).realmGet$proxyState().row.getObjectKey());
            }
        }
        // Realm's generated copy has no step like this. This load refreshes the mirrored public
        // fields after the links are written, because the constructor's load ran before favorites
        // held any rows. From here on, the copy's favorites field mirrors the linked list.
        managedCopy.load();
    }
}
