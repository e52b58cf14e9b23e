/*
 * Declares a value that may arrive later, read through get or awaited through whenAvailable;
 * handlers receive the provider rather than the value, so each handler calls get itself.
 */
package app.deferred;

import javax.inject.Provider;

/**
 * A value that may become available later (as Firebase's OptionalProvider): get gives it, or null
 * while it is not there yet. Handlers given to whenAvailable before then run once it arrives; those
 * given after run at once.
 */
public interface DeferredProvider<T> extends Provider<T> {

    /** Receives the provider of the value once it is available. */
    interface Handler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(Handler<T> handler);
}
