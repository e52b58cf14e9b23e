/*
 * Lists the connection states that a device screen can show; the order of the constants is part of
 * the contract.
 */
package app.connection;

/**
 * A device's connection as the device screens show it. The status views branch on the ordinal:
 * 0 connecting, 1 searching, 2 connected, 3 disconnected (later ones keep the current text), so
 * keep this order.
 */
public enum ConnectionState {
    CONNECTING,
    SEARCHING,
    CONNECTED,
    /**
     * Ordinal 3; DISCONNECTING after it is ordinal 4 and leaves the status text as it is.
     */
    DISCONNECTED,
    /** Shown while a disconnect the user asked for is under way. */
    DISCONNECTING
}
