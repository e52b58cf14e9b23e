/*
 * Captures the app id, name and params at construction. When run, it passes them to
 * MeasurementService.record on whichever thread runs it. source is stored, but run never reads it.
 */
package measurement;

import android.os.Bundle;

/**
 * Stands in for the missing measurement.LogEventTask: logs one analytics event later, on the
 * measurement worker, through the measurement service's event log.
 */
public final class LogEventTask implements Runnable {
    public final Object source;
    public final String appId;
    public final String name;
    public final Bundle params;

    public LogEventTask(Object source, String appId, String name, Bundle params) {
        this.source = source;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        MeasurementService.record(appId, name, params);
    }
}
