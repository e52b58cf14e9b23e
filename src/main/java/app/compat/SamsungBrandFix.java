/*
 * Empty marker quirk that DeviceQuirks adds whenever the brand is Samsung.
 */
package app.compat;

import app.tasks.DeviceQuirk;

public class SamsungBrandFix implements DeviceQuirk {
}
