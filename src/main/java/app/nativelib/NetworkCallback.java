/*
 * NetworkResultTask calls this once per fetch to hand over the outcome.
 */
package app.nativelib;

/** Told the outcome of a measurement HTTP fetch: the status code, the I/O failure if any, and the body. */
public interface NetworkCallback {
    void onNetworkResult(int responseCode, Throwable exception, byte[] body);
}
