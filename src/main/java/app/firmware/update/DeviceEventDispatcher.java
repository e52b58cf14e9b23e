/*
 * Binder interface whose DESCRIPTOR is the token the proxy writes first into each request parcel.
 */
package app.firmware.update;

import android.os.IInterface;

/** The remote side that device events are passed to, over a binder. */
public interface DeviceEventDispatcher extends IInterface {
    String DESCRIPTOR = "app.firmware.update.DeviceEventDispatcher";
}
