/*
 * Immutable after construction. The constructor copies one id into three fields and one list into
 * two, so deviceName and key always equal deviceId.
 */
package events;

import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Measurements read from a device at one time. The device id is also read as deviceName and key,
 * and the list as units.
 */
public class MeasurementsReadEvent {
    public final String deviceId;
    public final String deviceName;
    public final String key;
    public final List measurements;
    public final List units;
    public final LocalDateTime time;

    public MeasurementsReadEvent(String deviceId, List measurements, LocalDateTime time) {
        this.deviceId = deviceId;
        this.deviceName = deviceId;
        this.key = deviceId;
        this.measurements = measurements;
        // units holds the same list reference as measurements, not a copy, so changes made through
        // measurements also show in units.
        this.units = measurements;
        this.time = time;
    }
}
