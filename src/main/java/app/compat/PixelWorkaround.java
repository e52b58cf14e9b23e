/*
 * Empty marker quirk, added for the Google redfin device and every Motorola device.
 */
package app.compat;

import app.tasks.DeviceQuirk;

public class PixelWorkaround implements DeviceQuirk {
}
