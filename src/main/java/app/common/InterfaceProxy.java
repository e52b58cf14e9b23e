/*
 * Wraps a binder from another process as an AccountAccessor, together with the descriptor and
 * transaction code that calls on it would use.
 */
package app.common;

import android.os.IBinder;

/** {@link AccountAccessor} for a binder in another process: keeps the binder, its descriptor and transaction code. */
public final class InterfaceProxy implements AccountAccessor {
    private final IBinder remote;
    public final String descriptor;
    public final int transactionCode;

    public InterfaceProxy(IBinder remote, String descriptor, int transactionCode) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.transactionCode = transactionCode;
    }

    @Override public IBinder asBinder() {
        // Returns the remote binder rather than this wrapper, so whoever passes it on hands over
        // the other process's binder.
        return remote;
    }
}
