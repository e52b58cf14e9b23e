/*
 * Static helpers over typed Android APIs: one reads the Messenger extra from an Intent, the other
 * registers a back-gesture callback at a priority above the default of 0.
 */
package app.crashlytics.bridge;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedDispatcher;

import app.events.TriggerEvent;

public abstract class CompatUtils {
    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, TriggerEvent triggerEvent) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, triggerEvent);
    }
}
