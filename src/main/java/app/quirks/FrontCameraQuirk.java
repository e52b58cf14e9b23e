/*
 * Lists the affected model names; callers must compare them in upper case.
 */
package app.quirks;

import java.util.Arrays;
import java.util.List;

/** Camera quirk: the back camera of these Galaxy S7 models (upper case) takes washed-out pictures with flash. */
public final class FrontCameraQuirk {
    /**
     * Arrays.asList gives a fixed-size list: add and remove throw.
     */
    public static final List<String> models = Arrays.asList("SM-G9300", "SM-G930R", "SM-G930A", "SM-G930V", "SM-G930T",
            "SM-G930U", "SM-G930P", "SM-SC02H", "SM-SCV33", "SM-G9350", "SM-G935R", "SM-G935A", "SM-G935V", "SM-G935T",
            "SM-G935U", "SM-G935P");
}
