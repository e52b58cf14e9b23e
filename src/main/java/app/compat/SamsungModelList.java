package app.compat;

import app.tasks.DeviceQuirk;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Samsung models whose camera output comes out cropped beyond what was asked for; DeviceQuirks
 * adds this quirk on them.
 */
public class SamsungModelList implements DeviceQuirk {
    /** Model names in upper case, as DeviceQuirks compares them. */
    public static final HashSet models = new HashSet(Arrays.asList("SM-T580", "SM-J710MN", "SM-A320FL", "SM-G570M", "SM-G610F", "SM-G610M"));
}
