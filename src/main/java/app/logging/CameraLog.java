/*
 * Static helper that sends a debug message to Timber under a caller-chosen tag, for one call.
 */
package app.logging;

import timber.log.Timber;

/** Tag-and-message logging in the style of Android's Log: the message as is, under the tag, through Timber. */
public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Timber.tag(tag).d(message);
    }
}
