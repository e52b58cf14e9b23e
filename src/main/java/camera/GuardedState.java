/*
 * Holds only the lock object; its users synchronize on it themselves.
 */
package camera;

/** State that is read and changed only while holding lock. */
public final class GuardedState {
    public final Object lock;

    public GuardedState(Object lock) {
        this.lock = lock;
    }
}
