package events;

import device.DeviceConnection;

/** A battery level read from a device; valid when it lies in 0..100. */
public class BatteryLevelEvent {
    public DeviceConnection device;
    public int level;
    public boolean valid;
}
