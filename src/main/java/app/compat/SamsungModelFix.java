/*
 * Holds device-specific (string, int) pairs in modes, which the constructor picks from the current
 * Build brand and device. knownDevices lists the four brand/device pairs that DeviceQuirks tests
 * before it creates an instance.
 */
package app.compat;

import app.tasks.DeviceQuirk;

import android.os.Build;
import android.util.Pair;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class SamsungModelFix implements DeviceQuirk {
    public static final HashSet knownDevices = new HashSet(Arrays.asList(Pair.create("samsung", "dm3q"), Pair.create("samsung", "q2q"), Pair.create("samsung", "a52sxq"), Pair.create("samsung", "b0q")));
    public final HashSet modes = new HashSet();

    public SamsungModelFix() {
        final List<Pair<String, Integer>> samsungVendIds;
        // dm3q gets four pairs: strings "1" and "3", each with ints 1 and 4. q2q and a52sxq get
        // "0" with 1 and 4, and b0q gets "3" with 1 and 4.
        if (Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.DEVICE.equalsIgnoreCase("dm3q")) {
            samsungVendIds = Arrays.asList(Pair.create("1", 1), Pair.create("1", 4), Pair.create("3", 1), Pair.create("3", 4));
        } else if (Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.DEVICE.equalsIgnoreCase("q2q")) {
            samsungVendIds = Arrays.asList(Pair.create("0", 1), Pair.create("0", 4));
        } else if (Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.DEVICE.equalsIgnoreCase("a52sxq")) {
            samsungVendIds = Arrays.asList(Pair.create("0", 1), Pair.create("0", 4));
        } else {
            if (!Build.BRAND.equalsIgnoreCase("SAMSUNG") || !Build.DEVICE.equalsIgnoreCase("b0q")) {
                // Any device outside the four returns early and leaves modes empty.
                return;
            }
            samsungVendIds = Arrays.asList(Pair.create("3", 1), Pair.create("3", 4));
        }
        this.modes.addAll(samsungVendIds);
    }
}
