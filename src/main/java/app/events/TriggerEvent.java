package app.events;

import android.window.OnBackInvokedCallback;

/** A back-gesture callback registered with an OnBackInvokedDispatcher. */
public interface TriggerEvent extends OnBackInvokedCallback {
}
