/*
 * The work returns nothing; the meaning of the returned Object is left to each implementation.
 */
package storage;

/** Runs work while holding the store's lock, so that it sees and leaves the store consistent (as SynchronizationGuard). */
public interface Guard {
    Object runCriticalSection(Runnable work);
}
