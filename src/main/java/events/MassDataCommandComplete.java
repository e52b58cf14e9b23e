/*
 * Immutable; the constructor copies the one code into both code and commandId, so the two fields
 * always hold the same value.
 */
package events;

import device.DeviceConnection;

/** A mass data command finished on a device; code is the command's id (also read as commandId). */
public class MassDataCommandComplete {
    public final DeviceConnection device;
    public final int code;
    public final int commandId;

    public MassDataCommandComplete(DeviceConnection device, int code) {
        this.device = device;
        this.code = code;
        this.commandId = code;
    }
}
