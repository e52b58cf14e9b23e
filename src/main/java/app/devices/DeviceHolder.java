package app.devices;

/** A device named by its id; events.DeviceHolder (a settings-read event) is one. */
public class DeviceHolder {
    public String deviceId;
}
