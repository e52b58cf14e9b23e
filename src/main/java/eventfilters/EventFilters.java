package eventfilters;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks on analytics events forwarded to the measurement SDK: origins it reserves for itself, and
 * the parameter rules (names 1 to 40 characters, string values up to 100 characters).
 */
public final class EventFilters {
    public static final Set<String> blockedOrigins =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("app", "am", "auto")));

    private EventFilters() {
    }

    public static boolean hasValidParams(Bundle params) {
        if (params == null) return false;
        for (String key : params.keySet()) {
            if (key == null || key.isEmpty() || key.length() > 40) return false;
            Object value = params.get(key);
            if (value instanceof String && ((String) value).length() > 100) return false;
        }
        return true;
    }
}
