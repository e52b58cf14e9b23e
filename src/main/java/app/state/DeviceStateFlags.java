/*
 * Shifts a code down by one with no range check, so 0 gives -1.
 */
package app.state;

/** Turns the 1-based state codes the camera helpers use into 0-based positions. */
public final class DeviceStateFlags {
    private DeviceStateFlags() {
    }

    /** Code 1 gives 0, code 2 gives 1, and so on. */
    public static int toMask(int value) {
        return value - 1;
    }
}
