package camerainfo;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

/** A camera's characteristics, each key read once and then cached (as CameraCharacteristicsCompat). */
public final class CharacteristicsCompat {
    private final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(CameraCharacteristics.Key<T> key) {
        if (values.containsKey(key)) {
            return (T) values.get(key);
        }
        T value = characteristics.get(key);
        values.put(key, value);
        return value;
    }
}
