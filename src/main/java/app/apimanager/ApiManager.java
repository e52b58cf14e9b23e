/*
 * Map from ApiKey to connection; being concurrent, it accepts neither null keys nor null values.
 */
package app.apimanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps one connection per API. */
public final class ApiManager {
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
}
