package cameracompat;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;

/** A camera's characteristics, read key by key (as CameraX CameraCharacteristicsCompat). */
public final class CameraInfoProvider {
    public final CameraCharacteristics characteristics;
    /** The camera's output sizes and formats, read by refresh. */
    public StreamConfigurationMap streamConfigurationMap;

    public CameraInfoProvider(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    /** Reads the stream configuration map again from the characteristics. */
    public void refresh() {
        streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    }
}
