/*
 * Realm's generated proxy also has static copy, insert and detached-copy methods that the mediator
 * calls; none are defined here.
 */
package io.realm;

import app.model.realm.MetricRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for the Realm-generated proxy of MetricRecord (stored as CustomDashboardWidgetDbm), minified H0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class H0_2 extends MetricRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo i = new OsObjectSchemaInfo.Builder("CustomDashboardWidgetDbm", false)
            .addPersistedProperty("deviceId", RealmFieldType.STRING, false, false)
            .addPersistedProperty("widgetId", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("fnCode", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("fuCode", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("position", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("widgetName", RealmFieldType.STRING, false, false)
            .build();

    private G0_2 columnInfo;
    public ProxyState<MetricRecord> proxyState;

    /**
     * Realm's proxy constructor only finishes construction; here load also fills the model's
     * fields, and proxyState must already be set.
     */
    H0_2() {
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
        columnInfo = (G0_2) proxyState.columnInfo;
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
        minValue = getMinValue();
        maxValue = getMaxValue();
        step = getStep();
        precision = getPrecision();
        unit = getUnit();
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
    public int getMinValue() {
        return (int) proxyState.getLong(columnInfo.f);
    }

    @Override
    public void setMinValue(int value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            minValue = getMinValue();
        }
    }

    @Override
    public int getMaxValue() {
        return (int) proxyState.getLong(columnInfo.g);
    }

    @Override
    public void setMaxValue(int value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            maxValue = getMaxValue();
        }
    }

    @Override
    public int getStep() {
        return (int) proxyState.getLong(columnInfo.h);
    }

    @Override
    public void setStep(int value) {
        proxyState.set(columnInfo.h, value);
        if (mirrored()) {
            step = getStep();
        }
    }

    @Override
    public int getPrecision() {
        return (int) proxyState.getLong(columnInfo.i);
    }

    @Override
    public void setPrecision(int value) {
        proxyState.set(columnInfo.i, value);
        if (mirrored()) {
            precision = getPrecision();
        }
    }

    @Override
    public String getUnit() {
        return proxyState.getString(columnInfo.j);
    }

    @Override
    public void setUnit(String value) {
        proxyState.set(columnInfo.j, value);
        if (mirrored()) {
            unit = getUnit();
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
