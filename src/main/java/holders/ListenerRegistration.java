/*
 * Both fields are volatile, so when one thread writes the nulls on release, other threads reading
 * listener or key see them.
 */
package holders;

import listeners.RegistrationKey;

/** The listener currently registered and the key it was registered under; both null once released. */
public final class ListenerRegistration {
    public volatile Object listener;
    public volatile RegistrationKey key;

    public ListenerRegistration(Object listener, RegistrationKey key) {
        this.listener = listener;
        this.key = key;
    }
}
