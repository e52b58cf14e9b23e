/*
 * Guards a use count and a closed flag with one lock, and completes terminationFuture once both
 * show the surface is finished. acquire and release have to come in pairs, while close may come at
 * any time and repeats harmlessly. Whichever of the last release and the close comes second
 * completes the future, outside the lock.
 */
package app.tasks;

import android.view.Surface;

import java.util.concurrent.CompletableFuture;

/**
 * A surface provided later, with a use count. acquire/release count users; once closed and no longer used,
 * terminationFuture completes. A closed surface can't be acquired and its future fails.
 */
public abstract class DeferrableSurface {
    private final Object lock = new Object();
    private int useCount;
    private boolean closed;
    public final CompletableFuture<Void> terminationFuture = new CompletableFuture<>();

    /** The future of the surface itself, made by the subclass. */
    protected abstract CompletableFuture<Surface> provideSurface();

    public final CompletableFuture<Surface> getFuture() {
        synchronized (lock) {
            if (closed) {
                CompletableFuture<Surface> failed = new CompletableFuture<>();
                failed.completeExceptionally(new SurfaceClosedException("DeferrableSurface already closed.", this));
                return failed;
            }
        }
        return provideSurface();
    }

    public void acquire() throws SurfaceClosedException {
        synchronized (lock) {
            // A closed surface that is still in use may be acquired again: with useCount 1 and
            // closed, acquire raises the count to 2. Only at a count of 0 does it throw.
            if (useCount == 0 && closed) {
                throw new SurfaceClosedException("Cannot begin use on a closed surface.", this);
            }
            useCount++;
        }
    }

    public void release() {
        boolean terminated;
        synchronized (lock) {
            // An unmatched release throws instead of letting the count go negative.
            if (useCount == 0) throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            useCount--;
            terminated = useCount == 0 && closed;
        }
        // Completed outside the lock, so dependent callbacks don't run while the lock is held.
        if (terminated) terminationFuture.complete(null);
    }

    public void close() {
        boolean terminated = false;
        synchronized (lock) {
            // A second close does nothing, so this path completes the future at most once.
            if (!closed) {
                closed = true;
                terminated = useCount == 0;
            }
        }
        if (terminated) terminationFuture.complete(null);
    }
}
