package app.net;

import java.util.List;
import java.util.Map;

/** A response as the HTTP cache sees it: the status, the headers and their Cache-Control. */
public final class HttpResponse {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final CacheControl cacheControl;

    public HttpResponse(int statusCode, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
        String value = getHeader(this, "Cache-Control");
        this.cacheControl = CacheControl.parse(value == null ? "" : value);
    }

    /** The first value of the named header (name compared case-insensitively), or null. */
    public static String getHeader(HttpResponse response, String name) {
        for (Map.Entry<String, List<String>> entry : response.headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
