/*
 * Error-level counterpart of log.CameraLog; each call tags exactly one Timber line.
 */
package logging;

import timber.log.Timber;

/** Camera code's error log in the style of Android's Log: the message as is, under a tag. */
public final class CameraLog {
    private CameraLog() {
    }

    public static void error(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void error(String tag, String message, Throwable t) {
        // Timber takes the throwable first and appends its stack trace to the message.
        Timber.tag(tag).e(t, message);
    }
}
