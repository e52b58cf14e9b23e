/*
 * guideUrl appends the id unchanged as the page anchor. checkFilters lets only a null or empty
 * filter list through and otherwise throws JsonIOException naming the filters.
 */
package construction;

import com.google.gson.JsonIOException;

import java.util.List;

/** Reflection help for the JSON reader's instance factories. */
public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    /** The address of the troubleshooting entry with the given id. */
    public static String guideUrl(String id) {
        return "https://github.com/google/gson/blob/main/Troubleshooting.md#" + id;
    }

    /** The app registers no reflection access filters; any filter given is refused. */
    public static void checkFilters(List filters) {
        if (filters != null && !filters.isEmpty()) {
            throw new JsonIOException("Reflection access filters are not supported: " + filters);
        }
    }
}
