/*
 * Lists the affected back-camera models in lower case as a fixed-size list.
 */
package app.quirks;

import java.util.Arrays;
import java.util.List;

/** Camera quirk: flash pictures from the back camera of these models (lower case) are underexposed. */
public final class ModelQuirkV {
    public static final List<String> models = Arrays.asList("sm-a260f", "sm-j530f", "sm-j600g", "sm-j701f", "sm-g610f", "sm-j710mn");
}
