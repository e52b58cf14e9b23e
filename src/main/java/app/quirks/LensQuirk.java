/*
 * Lists model-name prefixes, not full names; a model is affected when it begins with one of them.
 */
package app.quirks;

import java.util.Arrays;
import java.util.List;

/** Camera quirk: the flash of the back camera fires too late on models starting with these prefixes (upper case). */
public final class LensQuirk {
    public static final List<String> prefixes = Arrays.asList("PIXEL 3A", "PIXEL 3A XL", "PIXEL 4", "PIXEL 5", "SM-A320",
            "MOTO G(20)", "ITEL L6006", "RMX3231");
}
