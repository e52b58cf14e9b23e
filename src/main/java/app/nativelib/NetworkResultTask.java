/*
 * Carries a fetch's status, failure and body to another thread, then delivers them to the
 * NetworkCallback held as its source's payload.
 */
package app.nativelib;

/** Hands the outcome of a fetch (kind 0) to the callback its task (source) was made with. */
public final class NetworkResultTask implements Runnable {
    public final int kind;
    public TaskRunner source;
    public int responseCode;
    public Throwable exception;
    public byte[] body;

    public NetworkResultTask(int kind) {
        this.kind = kind;
    }

    /**
     * source must be set before run, and its payload must be a NetworkCallback, or the cast
     * throws.
     */
    @Override
    public void run() {
        ((NetworkCallback) source.payload).onNetworkResult(responseCode, exception, body);
    }
}
