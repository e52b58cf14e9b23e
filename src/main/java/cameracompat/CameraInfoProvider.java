/*
 * Caches characteristic lookups in a map guarded by the object's monitor, so get reads each key
 * from the platform only once. refresh reads the stream configuration map again on every call and
 * does not use that cache.
 */
package cameracompat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

import java.util.HashMap;
import java.util.Map;

/** A camera's characteristics, each key read once and then cached (as CameraX CameraCharacteristicsCompat). */
public final class CameraInfoProvider {
    public final CameraCharacteristics characteristics;
    /** The camera's output sizes and formats, read by refresh. */
    public StreamConfigurationMap streamConfigurationMap;
    private final Map<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();

    public CameraInfoProvider(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(CameraCharacteristics.Key<T> key) {
        // Tests containsKey rather than null, so a key the camera lacks is cached as null and not
        // looked up again.
        if (values.containsKey(key)) {
            return (T) values.get(key);
        }
        T value = characteristics.get(key);
        values.put(key, value);
        return value;
    }

    /** Reads the stream configuration map again from the characteristics. */
    public void refresh() {
        // Until this runs, streamConfigurationMap is null.
        streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    }
}
