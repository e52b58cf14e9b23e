/*
 * Lets a local object serve as the account accessor binder. attachInterface registers the
 * descriptor, so a lookup in the same process gets the object itself.
 */
package app.common;

import android.os.Binder;
import android.os.IBinder;

/** In-process side of {@link AccountAccessor}: a binder that answers queryLocalInterface with itself. */
public abstract class AccountAccessorStub extends Binder implements AccountAccessor {
    /** Transaction code of the accessor's call. */
    public static final int marker = IBinder.FIRST_CALL_TRANSACTION + 1;

    protected AccountAccessorStub() {
        // Must run in the constructor, so that queryLocalInterface with this descriptor finds this
        // object from the start.
        attachInterface(this, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override public IBinder asBinder() {
        return this;
    }
}
