package device;

/** Stands in for the missing device.DeviceTypes: kinds of client device reported to the backend. */
public final class DeviceTypes {
    /** A phone or phablet (reported as "PHONE"). */
    public static final int PHONE_PHABLET = 1;

    private DeviceTypes() {
    }
}
