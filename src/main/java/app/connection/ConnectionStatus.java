/*
 * Wraps an integer result code and prints it for logs.
 */
package app.connection;

/** Result code of a connection or sign-in step; 0 is success. */
public final class ConnectionStatus {
    public final int statusCode;

    public ConnectionStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override public String toString() {
        // For example, code 0 prints ConnectionStatus{statusCode=0}.
        return "ConnectionStatus{statusCode=" + statusCode + "}";
    }
}
