/*
 * Static helper that sends a tagged warning to Timber; the tag applies only to this one log call.
 */
package app.logger;

import timber.log.Timber;

/** Tag-and-message logging in the style of Android's Log: the message as is, under the tag, through Timber. */
public final class Logger2 {
    private Logger2() {
    }

    public static void warn(String tag, String message) {
        Timber.tag(tag).w(message);
    }
}
