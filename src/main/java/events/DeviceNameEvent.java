package events;

import device.DeviceConnection;

/** A device reported its version string (name); one subscriber logs it as serialNumber. */
public class DeviceNameEvent implements AliasedEvent {
    public DeviceConnection device;
    public String name;
    public String serialNumber;

    @Override
    public void copyAliases() {
        serialNumber = name;
    }
}
