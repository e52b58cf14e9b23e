package remote;

import listeners.RegistrationKey;

import pending.ResultSource;

/** A connected client that holds registered listeners. */
public interface ClientConnection {
    /** Removes the listener under key and sets true on resultSource once it is gone. */
    void removeListener(RegistrationKey key, boolean flag, ResultSource resultSource);
}
