/*
 * Client-side binder stub: it holds the remote binder and prepares request parcels stamped with
 * the interface token.
 */
package app.firmware.update;

import android.os.IBinder;
import android.os.Parcel;

/** Calls a remote DeviceEventDispatcher through its binder. */
public final class DeviceEventDispatcherProxy implements DeviceEventDispatcher {
    public final IBinder remote;

    public DeviceEventDispatcherProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel holding the interface token, for the caller to fill, transact and recycle. */
    public Parcel obtainParcel() {
        // Taken from the shared parcel pool, so the caller must recycle it once the transaction is
        // done.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }
}
