/*
 * Keeps tags in a LinkedHashMap, so iteration follows the order in which keys were first added,
 * and replacing a value keeps its place. addTag writes to whichever map is passed to it.
 */
package compat;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the EXIF tags to write into a picture (as CameraX ExifData.Builder). */
public final class ExifWriter {
    /** Tag name to value, in the order set. */
    public final Map<String, String> tags = new LinkedHashMap<>();

    /** Sets name to value in tags, replacing an earlier value. */
    public void addTag(String name, String value, Map<String, String> tags) {
        tags.put(name, value);
    }
}
