/*
 * Maps the automatically logged event names to their stored short names and back by position: both
 * arrays list the same events in the same order, and normalize finds a name in one array and
 * returns the entry at the same index in the other.
 */
package app.nativelib;

/** The public names of the automatically logged events and the short names the service stores them under. */
public final class EventNameRules {
    public static final String[] DEFAULT_PATTERN = {"app_exception", "first_open", "session_start", "user_engagement", "screen_view", "app_update", "in_app_purchase", "app_remove"};
    public static final String[] ALT_PATTERN = {"_ae", "_f", "_s", "_e", "_vs", "_au", "_iap", "_ui"};

    private EventNameRules() {
    }

    /** The name in to that stands at the same place as name in from; null when name is not in from. */
    public static String normalize(String name, String[] from, String[] to) {
        // Looping only to the shorter length keeps uneven arrays from overrunning. Example:
        // normalize("session_start", DEFAULT_PATTERN, ALT_PATTERN) matches at index 2 and returns
        // "_s", and swapping the two arrays maps "_s" back; a null name matches nothing.
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
