/*
 * Static parcel helper that turns a binder interface into its IBinder, writing a null binder for a
 * null interface instead of calling asBinder on it.
 */
package parcelutil;

import android.os.IInterface;
import android.os.Parcel;

/** Helpers for writing values into binder parcels. */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    /** Writes the binder behind the interface, or null for a null interface. */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
