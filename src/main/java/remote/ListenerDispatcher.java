package remote;

import listeners.RegistrationKey;

/** Holds listeners registered under keys. */
public interface ListenerDispatcher {
    /** Drops the listener under key; reason is the caller's method code. */
    void unregister(RegistrationKey key, int reason);
}
