/*
 * Sends a message to Timber under the given tag at debug level, and debug and log do exactly the
 * same thing. The constructor is package-private, so only code in this package creates instances.
 */
package logging;

import timber.log.Timber;

/**
 * The shared logger's class (AppLog.logger is one), plus tag-and-message helpers in the style of
 * Android's Log: debug(tag, msg) and log(tag, msg) log msg as is under tag at debug level.
 */
public class Logger2 extends Logger {
    Logger2(String tag) {
        super(tag);
    }

    public static void debug(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }
}
