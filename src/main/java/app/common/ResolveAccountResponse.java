/*
 * Pairs the status of an account resolution with the binder of its account accessor; both are
 * fixed at construction.
 */
package app.common;

import android.os.IBinder;

import app.connection.ConnectionStatus;

/** Result of resolving the signed-in account: its status and the account accessor's binder. */
public final class ResolveAccountResponse {
    public final ConnectionStatus connectionStatus;
    /**
     * Kept as a raw IBinder with no interface attached.
     */
    public final IBinder accountAccessorBinder;

    public ResolveAccountResponse(ConnectionStatus connectionStatus, IBinder accountAccessorBinder) {
        this.connectionStatus = connectionStatus;
        this.accountAccessorBinder = accountAccessorBinder;
    }
}
