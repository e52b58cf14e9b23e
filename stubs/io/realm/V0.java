package io.realm;

import app.model.realm.FlagRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for the Realm-generated proxy of FlagRecord (stored as MeasurementDisplayInfoDbm), minified V0: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class V0 extends FlagRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo i = new OsObjectSchemaInfo.Builder("MeasurementDisplayInfoDbm", false)
            .addPersistedProperty("deviceAddress", RealmFieldType.STRING, false, false)
            .addPersistedProperty("displayInfoId", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("dashboardPosition", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("listPosition", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("showOnDashboard", RealmFieldType.BOOLEAN, false, true)
            .addPersistedProperty("showOnList", RealmFieldType.BOOLEAN, false, true)
            .build();

    private U0_2 columnInfo;
    public ProxyState<FlagRecord> proxyState;

    V0() {
        proxyState.setConstructionFinished();
        // Realm's own proxy only marks construction finished here. Calling load() here, and
        // refreshing a field after each setter, stands in for Realm's bytecode transformer, which
        // turns direct field reads on managed objects into accessor calls.
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (U0_2) proxyState.columnInfo;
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
        name = getName();
        code = getCode();
        level = getLevel();
        priority = getPriority();
        enabled = isEnabled();
        active = isActive();
    }

    @Override
    public String getName() {
        return proxyState.getString(columnInfo.e);
    }

    @Override
    public void setName(String value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            name = getName();
        }
    }

    @Override
    public int getCode() {
        return (int) proxyState.getLong(columnInfo.f);
    }

    @Override
    public void setCode(int value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            code = getCode();
        }
    }

    @Override
    public int getLevel() {
        return (int) proxyState.getLong(columnInfo.g);
    }

    @Override
    public void setLevel(int value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            level = getLevel();
        }
    }

    @Override
    public int getPriority() {
        return (int) proxyState.getLong(columnInfo.h);
    }

    @Override
    public void setPriority(int value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            priority = getPriority();
        }
    }

    @Override
    public boolean isEnabled() {
        return proxyState.getBoolean(columnInfo.i);
    }

    @Override
    public void setEnabled(boolean value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            enabled = isEnabled();
        }
    }

    @Override
    public boolean isActive() {
        return proxyState.getBoolean(columnInfo.j);
    }

    @Override
    public void setActive(boolean value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            active = isActive();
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
