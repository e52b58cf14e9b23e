package device;

/** Stands in for the missing device.DeviceStateFlags: the device-list state flag values. */
public final class DeviceStateFlags {
    private DeviceStateFlags() {
    }

    /** The first count flag values, 1..count. */
    public static int[] values(int count) {
        int[] v = new int[count];
        for (int i = 0; i < count; i++) v[i] = i + 1;
        return v;
    }
}
