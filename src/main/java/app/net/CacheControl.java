package app.net;

/** The directives of a Cache-Control value that decide whether a response may be stored. */
public final class CacheControl {
    public final boolean noCache;
    public final boolean noStore;
    public final boolean isPrivate;
    /** max-age in seconds, or -1 when absent. */
    public final int maxAge;

    public CacheControl(boolean noCache, boolean noStore, boolean isPrivate, int maxAge) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.isPrivate = isPrivate;
        this.maxAge = maxAge;
    }

    /** Reads comma-separated directives, case-insensitively; unknown ones and a bad max-age are ignored. */
    public static CacheControl parse(String value) {
        boolean noCache = false;
        boolean noStore = false;
        boolean isPrivate = false;
        int maxAge = -1;
        for (String part : value.split(",")) {
            String directive = part.trim().toLowerCase(java.util.Locale.US);
            if (directive.equals("no-cache")) {
                noCache = true;
            } else if (directive.equals("no-store")) {
                noStore = true;
            } else if (directive.equals("private")) {
                isPrivate = true;
            } else if (directive.startsWith("max-age=")) {
                try {
                    maxAge = Integer.parseInt(directive.substring(8).replace("\"", ""));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new CacheControl(noCache, noStore, isPrivate, maxAge);
    }
}
