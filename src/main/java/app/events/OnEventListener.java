/*
 * Listener contract: one call per logged event, with its time in milliseconds.
 */
package app.events;

import android.os.Bundle;

/** Told of each analytics event logged: its origin, name, parameters and time. */
public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
