package app.common;

import android.os.IInterface;

/** Remote interface "com.google.android.gms.common.internal.IAccountAccessor" that hands out the signed-in account. */
public interface AccountAccessor extends IInterface {
}
