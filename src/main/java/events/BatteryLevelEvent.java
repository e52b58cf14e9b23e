package events;

import device.DeviceConnection;

/**
 * A battery level read from a device. The poster sets device, level and valid; subscribers also
 * read the device as nkDevice and the validity as hasValue, changed or charging.
 */
public class BatteryLevelEvent implements AliasedEvent {
    public DeviceConnection device;
    public DeviceConnection nkDevice;
    public int level;
    public boolean valid;
    public boolean hasValue;
    public boolean changed;
    public boolean charging;

    @Override
    public void copyAliases() {
        nkDevice = device;
        hasValue = valid;
        changed = valid;
        charging = valid;
    }
}
