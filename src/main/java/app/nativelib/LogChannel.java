/*
 * Writes measurement log lines at one fixed priority under the "FA" tag, with the values appended
 * after the message.
 */
package app.nativelib;

import android.util.Log;

/** One level of the measurement log ("FA" tag); messages below the tag's loggable level are dropped. */
public final class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        // A tag's loggable level is INFO unless changed on the device, so the debug and verbose
        // channels stay silent by default.
        if (Log.isLoggable("FA", priority)) Log.println(priority, "FA", message);
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    /**
     * The first value comes before the message here, unlike the four-argument overload:
     * logValues(a, "m", b) prints "m: a, b".
     */
    public void logValues(Object first, String message, Object second) {
        log(message + ": " + first + ", " + second);
    }

    public void logValues(String message, Object first, Object second, Object third) {
        log(message + ": " + first + ", " + second + ", " + third);
    }
}
