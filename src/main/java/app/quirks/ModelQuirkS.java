/*
 * Keeps two lists because the front-camera-only models and the any-camera model are checked
 * against different cameras.
 */
package app.quirks;

import java.util.Arrays;
import java.util.List;

/**
 * Camera quirk: the flash does not fire for a still capture on the front camera of the lowerModels
 * and on any camera of the models (both lower case).
 */
public final class ModelQuirkS {
    public static final List<String> lowerModels = Arrays.asList("sm-j700f", "sm-j710f");
    public static final List<String> models = Arrays.asList("itel w6004");
}
