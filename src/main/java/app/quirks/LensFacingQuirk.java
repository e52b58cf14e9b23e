/*
 * Lists the affected model names in upper case, as a fixed-size list that add and remove can't
 * change.
 */
package app.quirks;

import java.util.Arrays;
import java.util.List;

/** Camera quirk: the back camera of these models (upper case) stops responding when the flash is turned on. */
public final class LensFacingQuirk {
    /**
     * One entry keeps a SAMSUNG- prefix, so a model reported that way matches as written.
     */
    public static final List<String> models = Arrays.asList("SM-N9200", "SM-N9208", "SAMSUNG-SM-N920A", "SM-N920C",
            "SM-N920F", "SM-N920G", "SM-N920I", "SM-N920K", "SM-N920L", "SM-N920P", "SM-N920R4", "SM-N920R6",
            "SM-N920R7", "SM-N920S", "SM-N920T", "SM-N920V", "SM-N920W8", "SM-N920X", "SM-J510FN");
}
