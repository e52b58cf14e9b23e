/*
 * Three operations over a single held ListenerRegistration: getPendingState reads it,
 * replaceHolder swaps it and resetAndNotify unregisters it.
 */
package listeners;

import holders.ListenerRegistration;

/** Owns one listener registration: hands it out, swaps it and unregisters it. */
public interface RegistrationOwner {
    ListenerRegistration getPendingState();

    /** Clears the owner's state and unregisters the current listener, if any. */
    void resetAndNotify();

    void replaceHolder(ListenerRegistration registration);
}
