/*
 * Implementers return their MeasurementLogger through zzj for shared logging code.
 */
package common;

import app.nativelib.MeasurementLogger;

/** A measurement part that logs through the runtime's logger. */
public interface LoggerOwner {
    MeasurementLogger zzj();
}
