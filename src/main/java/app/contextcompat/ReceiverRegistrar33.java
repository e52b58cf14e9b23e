/*
 * Registers a broadcast receiver on API 33 and later with the caller's flags, export flags
 * included.
 */
package app.contextcompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/** registerReceiver with export flags (RECEIVER_EXPORTED = 2), API 33+. */
public final class ReceiverRegistrar33 {
    private ReceiverRegistrar33() {}

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        // The flags reach the platform unchanged, unlike the API 26 path, which masks them.
        return context.registerReceiver(receiver, filter, permission, handler, flags);
    }
}
