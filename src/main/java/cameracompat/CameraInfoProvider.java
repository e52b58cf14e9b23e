package cameracompat;

import android.hardware.camera2.CameraCharacteristics;

/** A camera's characteristics, read key by key. */
public final class CameraInfoProvider {
    public final CameraCharacteristics characteristics;

    public CameraInfoProvider(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
