/*
 * Looks up quirks by type. The list is copied when built, so later changes to the caller's list
 * don't show, and lookups scan in the order added.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** The quirks that apply on this device or camera, in the order they were added, looked up by class. */
public class QuirkList {
    private final List<Object> quirks;

    public QuirkList(List<?> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    /** The first quirk that is an instance of cls, or null. */
    public <T> T get(Class<T> cls) {
        for (Object quirk : quirks) {
            // A quirk of a subclass or implementing type also matches, so the earliest such quirk
            // wins.
            if (cls.isInstance(quirk)) return cls.cast(quirk);
        }
        return null;
    }

    public boolean contains(Class<?> cls) {
        return get(cls) != null;
    }
}
