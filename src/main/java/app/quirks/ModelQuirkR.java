/*
 * Lists the affected models in lower case for comparison with the reported model.
 */
package app.quirks;

import java.util.Arrays;
import java.util.List;

/** Camera quirk: a capture with auto flash fails on the front camera of these models (lower case). */
public final class ModelQuirkR {
    public static final List<String> models = Arrays.asList("sm-j700f", "sm-j710f");
}
