/*
 * Holds the affected device names in lower case as a fixed-size list.
 */
package app.quirks;

import java.util.Arrays;
import java.util.List;

/** Camera quirk: the camera HAL of these devices (Build.DEVICE, lower case) corrupts JPEG images. */
public final class DeviceQuirk {
    public static final List<String> devices = Arrays.asList("heroqltevzw", "heroqltetmo", "k61v1_basic_ref");
}
