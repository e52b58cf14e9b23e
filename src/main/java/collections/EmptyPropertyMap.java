/*
 * Provides one immutable, shared empty map, so callers need not allocate their own; writing to it
 * throws.
 */
package collections;

import java.util.Collections;
import java.util.Map;

/** The shared empty property map of analytics events that carry no general properties. */
public final class EmptyPropertyMap {
    public static final Map<String, Object> EMPTY = Collections.emptyMap();

    private EmptyPropertyMap() {
    }
}
