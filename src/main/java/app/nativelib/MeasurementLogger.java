package app.nativelib;

import android.util.Log;

import app.components.Component;

/** The measurement runtime's log, one {@link LogChannel} per level. */
public final class MeasurementLogger extends Component {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel notice = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    public MeasurementLogger(MeasurementRuntime host) {
        super(host);
        initialized = true;
    }
}
