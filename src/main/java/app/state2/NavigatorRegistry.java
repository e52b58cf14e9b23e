/*
 * Keeps one static map from a navigator class to its name, and the private constructor prevents
 * instances.
 */
package app.state2;

import java.util.HashMap;

/** Navigator names already read from their classes' KeyName annotation (see CameraHelpers.getNavigatorName). */
public final class NavigatorRegistry {
    public static final HashMap<Class<?>, String> cache = new HashMap<>();

    private NavigatorRegistry() {
    }
}
