/*
 * Copies a collection's non-null items into a new ArrayList.
 */
package util;

import java.util.ArrayList;
import java.util.Collection;

/** Collection helpers. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** A copy to iterate while the original changes; null entries are left out. */
    public static ArrayList snapshot(Collection collection) {
        ArrayList copy = new ArrayList(collection.size());
        // The copy is itself made by iterating, so the source must not change during this loop.
        for (Object item : collection) {
            if (item != null) {
                copy.add(item);
            }
        }
        return copy;
    }
}
