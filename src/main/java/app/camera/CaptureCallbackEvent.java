/*
 * Passes every reader call to the wrapped reader and keeps only the listener and its executor
 * itself. setImageListener stores the pair under the object's lock and registers a MultiTaskRunner
 * on the inner reader. dispatch reads the pair under the same lock. detachListener clears it
 * before detaching the inner reader, so a dispatch running at the same time sees either the old
 * pair or none.
 */
package app.camera;

import android.view.Surface;

import java.util.concurrent.Executor;

import app.sync.MultiTaskRunner;
import app.tasks.CaptureEventListener;
import tasks.ImageReaderSource;

/**
 * An image reader over another one (as CameraX's MetadataImageReader): images are taken from the
 * inner reader, but the listener is told that they came from this one. {@link #dispatch()} tells
 * the listener once on its executor.
 */
public final class CaptureCallbackEvent implements ImageReaderSource {
    public final ImageReaderSource reader;
    private CaptureEventListener listener;
    private Executor executor;

    public CaptureCallbackEvent(ImageReaderSource reader) {
        this.reader = reader;
    }

    /** Tells the listener, if one is set, that an image is available from this reader. */
    public void dispatch() {
        // Copied under the lock and used outside it, so the listener never runs while the lock is
        // held, and a pair that was set together is read together.
        CaptureEventListener current;
        Executor on;
        synchronized (this) {
            current = listener;
            on = executor;
        }
        // With no listener nothing is posted. The pair is set and cleared together, so a listener
        // always comes with the executor passed alongside it.
        if (current != null) {
            // forwardEvent receives this wrapper as the source, not the inner reader.
            on.execute(() -> current.forwardEvent(this));
        }
    }

    @Override
    public Scheduler acquireLatestImage2() {
        return reader.acquireLatestImage2();
    }

    @Override
    public Scheduler acquireNextImage2() {
        return reader.acquireNextImage2();
    }

    @Override
    public void close() {
        // Closes the inner reader; the stored listener and executor are left as they are.
        reader.close();
    }

    @Override
    public int getHeight2() {
        return reader.getHeight2();
    }

    @Override
    public int getWidth2() {
        return reader.getWidth2();
    }

    @Override
    public int getImageFormat2() {
        return reader.getImageFormat2();
    }

    @Override
    public int getMaxImages2() {
        return reader.getMaxImages2();
    }

    @Override
    public Surface getSurface2() {
        return reader.getSurface2();
    }

    /** The inner reader's events reach listener through MultiTaskRunner kind 2, named after this reader. */
    @Override
    public void setImageListener(CaptureEventListener listener, Executor executor) {
        synchronized (this) {
            this.listener = listener;
            this.executor = executor;
        }
        // The inner reader gets the same executor, so its events and dispatch's posts run on the
        // listener's executor.
        reader.setImageListener(new MultiTaskRunner(2, this, listener), executor);
    }

    @Override
    public void detachListener() {
        synchronized (this) {
            listener = null;
            executor = null;
        }
        reader.detachListener();
    }
}
