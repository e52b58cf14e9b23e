/*
 * Empty abstract base for MeasurementApi implementations, adding no members.
 */
package measurement;

import nativelib.MeasurementApi;

public abstract class MeasurementBase implements MeasurementApi {
}
