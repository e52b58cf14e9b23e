/*
 * A plain holder that carries only the connection, with no start or stop flag.
 */
package events;

import device.DeviceConnection;

/** A device acknowledged a start or stop of system event streaming. */
public class StreamingEvent {
    public DeviceConnection device;
}
