/*
 * Holds shared TimeSource instances; DEFAULT reads System.currentTimeMillis, in epoch
 * milliseconds, at each call.
 */
package clock;

import measurement.TimeSource;

/** The clocks the app reads time from. */
public final class Clocks {
    private Clocks() {}

    /** The wall clock. */
    public static final TimeSource DEFAULT = System::currentTimeMillis;
}
