package io.realm;

import app.model.realm.TokenRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for the Realm-generated proxy of TokenRecord (stored as NotificationDbm), minified Z0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class Z0_2 extends TokenRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo f = new OsObjectSchemaInfo.Builder("NotificationDbm", false)
            .addPersistedProperty("deviceId", RealmFieldType.STRING, false, false)
            .addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, true)
            .addPersistedProperty("message", RealmFieldType.STRING, false, false)
            .build();

    private Y0_2 columnInfo;
    public ProxyState<TokenRecord> proxyState;

    Z0_2() {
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
        columnInfo = (Y0_2) proxyState.columnInfo;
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
        token = getToken();
        expiresAt = getExpiresAt();
        scope = getScope();
    }

    @Override
    public String getToken() {
        return proxyState.getString(columnInfo.e);
    }

    @Override
    public void setToken(String value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            token = getToken();
        }
    }

    @Override
    public long getExpiresAt() {
        return proxyState.getLong(columnInfo.f);
    }

    @Override
    public void setExpiresAt(long value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            expiresAt = getExpiresAt();
        }
    }

    @Override
    public String getScope() {
        return proxyState.getString(columnInfo.g);
    }

    @Override
    public void setScope(String value) {
        proxyState.set(columnInfo.g, value);
        if (mirrored()) {
            scope = getScope();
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
