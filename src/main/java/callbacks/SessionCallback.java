package callbacks;

/**
 * Marks the holder of the app's session state (SessionManager). It declares no calls of its own.
 */
public interface SessionCallback {
}
