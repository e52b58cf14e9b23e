package events;

import device.DeviceConnection;

/** A device finished its connection sequence; the poster sets nkDevice, subscribers read device. */
public class DeviceReadyEvent implements AliasedEvent {
    public DeviceConnection nkDevice;
    public DeviceConnection device;

    @Override
    public void copyAliases() {
        device = nkDevice;
    }
}
