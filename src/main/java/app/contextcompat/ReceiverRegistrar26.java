/*
 * Registers a broadcast receiver on API 26 to 32, passing on only the flag those versions take.
 */
package app.contextcompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/** registerReceiver with flags, API 26-32. */
public final class ReceiverRegistrar26 {
    private ReceiverRegistrar26() {}

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler, int flags) {
        // Only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit (1) passes; flags 3 become 1, which drops
        // RECEIVER_EXPORTED (2).
        return context.registerReceiver(receiver, filter, permission, handler, flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
    }
}
