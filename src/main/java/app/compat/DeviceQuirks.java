/*
 * Builds the static quirk list once, when the class is initialized. It matches Build brand, device
 * and model against fixed rules and wraps the matches in a QuirkList, in the order they are
 * tested.
 */
package app.compat;

import app.tasks.QuirkList;

import android.os.Build;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class DeviceQuirks {
    public static final QuirkList quirks;

    static {
        List quirkList = new ArrayList<>();
        String brand = Build.BRAND;
        // This parses as (Google and redfin) or Motorola, because && binds tighter than ||. So
        // every Motorola device matches.
        if ("google".equalsIgnoreCase(brand) && "redfin".equalsIgnoreCase(Build.DEVICE) || "motorola".equalsIgnoreCase(brand)) {
            quirkList.add(new PixelWorkaround());
        }
        if (brand.equalsIgnoreCase("SAMSUNG")) {
            quirkList.add(new SamsungBrandFix());
        }
        if (brand.equalsIgnoreCase("SAMSUNG")) {
            quirkList.add(new SamsungLegacyFix());
        }
        // Lowercasing with Locale.US lets the pair equal the lowercase entries in knownDevices.
        if (SamsungModelFix.knownDevices.contains(Pair.create(brand.toLowerCase(Locale.US), Build.DEVICE.toLowerCase(Locale.US)))) {
            quirkList.add(new SamsungModelFix());
        }
        if ("samsung".equalsIgnoreCase(brand) && SamsungModelList.models.contains(Build.MODEL.toUpperCase(Locale.US))) {
            quirkList.add(new SamsungModelList());
        }
        quirks = new QuirkList(quirkList);
    }
}
