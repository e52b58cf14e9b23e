/*
 * zzl hands out one handler, created with the instance. record writes an event's name, app id and
 * params to Timber at debug level.
 */
package measurement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for the missing measurement.MeasurementService: the analytics event service. Events
 * are handed to its worker handler (zzl) and written to the app log there.
 */
public class MeasurementService {
    /** The measurement runtime this service belongs to, or null before it is created. */
    public app.nativelib.MeasurementRuntime context;
    /**
     * The handler is bound to the main looper, so anything posted through zzl runs on the main
     * thread.
     */
    private final Handler worker = new Handler(Looper.getMainLooper());

    public Handler zzl() {
        return worker;
    }

    static void record(String appId, String name, Bundle params) {
        timber.log.Timber.d("Analytics event %s (%s): %s", name, appId, params);
    }
}
