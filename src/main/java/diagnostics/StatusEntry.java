package diagnostics;

/**
 * A status entry with a timestamp.
 */
public final class StatusEntry {

    /**
     * Status name.
     */
    public String status;

    /**
     * Status timestamp.
     */
    public String timestamp;
}
