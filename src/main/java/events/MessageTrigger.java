package events;

import device.DeviceConnection;

/** All identification of a device has been received. */
public class MessageTrigger {
    public DeviceConnection nkDevice;
}
