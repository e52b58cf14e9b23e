/*
 * Groups the log channels the runtime writes to. All channels share the "FA" tag and differ only
 * in priority, so channels with the same priority produce identical-looking output in logcat.
 */
package app.nativelib;

import android.util.Log;

import app.components.Component;

/** The measurement runtime's log, one {@link LogChannel} per level. */
public final class MeasurementLogger extends Component {
    public final LogChannel error = new LogChannel(Log.ERROR);
    /** Errors reported by the measurement service, and by the remote side of it. */
    public final LogChannel serviceError = new LogChannel(Log.ERROR);
    public final LogChannel remoteError = new LogChannel(Log.ERROR);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel serviceWarning = new LogChannel(Log.WARN);
    public final LogChannel remoteWarning = new LogChannel(Log.WARN);
    /**
     * notice logs at WARN, the same priority as warn.
     */
    public final LogChannel notice = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    /** Stands for an app id in log lines. */
    public static Object safeAppId(String appId) {
        // A null id stays null, so a log line shows "null"; otherwise the wrapper's toString
        // returns the id unchanged.
        return appId == null ? null : new Object() {
            @Override
            public String toString() {
                return appId;
            }
        };
    }

    public MeasurementLogger(MeasurementRuntime host) {
        super(host);
        initialized = true;
    }
}
