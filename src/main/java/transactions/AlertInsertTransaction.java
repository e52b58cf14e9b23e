/*
 * A Realm transaction carrying the alert's fields, which execute writes into a fresh TokenRecord.
 */
package transactions;

import app.model.realm.TokenRecord;

import chain.ChainLink;

import io.realm.Realm;

/**
 * Stores one raised alert for the notification history: a TokenRecord holding the device id, the
 * time (epoch seconds) and the message. holder is the caller's Realm holder and kind the
 * callback's variant (AlertNotifier passes 4); the insert does not depend on either.
 */
public final class AlertInsertTransaction implements Realm.Transaction {
    public final ChainLink holder;
    public final String deviceId;
    public final long time;
    public final String message;
    public final int kind;

    public AlertInsertTransaction(ChainLink holder, String deviceId, long time, String message, int kind) {
        this.holder = holder;
        this.deviceId = deviceId;
        this.time = time;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        // The fields go in as deviceId to token, time to expiresAt and message to scope. A new
        // record is built on every run, and nothing here looks for an existing one.
        TokenRecord record = new TokenRecord();
        record.setToken(deviceId);
        record.setExpiresAt(time);
        record.setScope(message);
        realm.copyToRealm(record);
    }
}
