/*
 * A plain holder that SetScreenAckEvent fills through its setDevice setter.
 */
package events;

import device.DeviceConnection;

/** A device acknowledged a set-screen command. */
public class ScreenSetEvent {
    public DeviceConnection device;
}
