/*
 * Tracks one surface handoff between the preview consumer and the camera session. provideSurface
 * completes surfaceFuture, which deferrableSurface exposes to the session, unless invalidate ran
 * first; in that case the surface goes straight back to the listener. invalidate cancels the
 * future and returns any surface already provided to its listener. The surface, the listeners and
 * the invalidated flag change only under the object's lock, and callbacks always run on their
 * executor, outside that lock.
 */
package app.camera;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.sync.MultiTaskRunner;
import app.tasks.DeferrableSurface;
import app.util.AppUtils;
import camera.CameraStateObservable;
import concurrent.CompleterHandle;
import pending.PendingResult;
import surface.SurfaceListener;

/**
 * A camera's request for a surface of the given resolution to draw its preview into (as CameraX's
 * SurfaceRequest). The preview view answers with {@link #provideSurface}. Completing
 * {@link #completer} (with null) asks the camera to send a new request: {@link #recreationFuture}
 * is then done.
 */
public final class SurfaceRequest {
    public final Size resolution;
    public final Camera camera;
    public final PendingResult recreationFuture;
    public final CompleterHandle completer;
    /**
     * Backs deferrableSurface; completed by provideSurface or cancelled by invalidate.
     */
    private final CompletableFuture<Surface> surfaceFuture = new CompletableFuture<>();
    /** The surface as the camera's session sees it: ready once provideSurface is called. */
    public final DeferrableSurface deferrableSurface = new DeferrableSurface() {
        @Override
        protected CompletableFuture<Surface> provideSurface() {
            // The session always gets this same future, so it sees the surface as soon as
            // provideSurface completes it.
            return surfaceFuture;
        }
    };
    private Surface surface;
    /**
     * Set once by invalidate and never reset, so the request cannot be used again.
     */
    private boolean invalidated;
    private Consumer<Object> resultListener;
    private Executor resultExecutor;
    private SurfaceListener transformationListener;
    private Executor transformationExecutor;

    /** The camera that asks (as CameraX's CameraInternal): its info and its state. */
    public interface Camera {
        Object getCameraInfo();

        CameraStateObservable getCameraState();
    }

    public SurfaceRequest(Size resolution, Camera camera) {
        this.resolution = resolution;
        this.camera = camera;
        // The runner gets the shared reference; completer reads it right after createConfig
        // returns, so it is null unless createConfig filled it by then.
        AtomicReference<CompleterHandle> handle = new AtomicReference<>();
        this.recreationFuture = AppUtils.createConfig(new MultiTaskRunner(3, this, handle));
        this.completer = handle.get();
    }

    /**
     * Hands the camera its surface; listener is told on executor once the request no longer uses
     * it (at once, with the surface, when the request was invalidated before).
     */
    public void provideSurface(Surface surface, Executor executor, Consumer<Object> listener) {
        boolean dropped;
        synchronized (this) {
            // Read under the lock so that provideSurface and invalidate agree on who gets the
            // surface.
            dropped = invalidated;
            if (!dropped) {
                this.surface = surface;
                resultListener = listener;
                resultExecutor = executor;
            }
        }
        if (dropped) {
            // An invalidated request hands the surface straight back; the future, already
            // cancelled, is left alone.
            executor.execute(() -> listener.accept(surface));
        } else {
            // Completed outside the lock, so whatever the session chains on the future does not
            // run while the lock is held.
            surfaceFuture.complete(surface);
        }
    }

    /**
     * The request will not use a surface any more: one already provided is handed back to its
     * result listener. Returns false when the request was already invalidated.
     */
    public boolean invalidate() {
        Consumer<Object> listener;
        Executor executor;
        Surface provided;
        synchronized (this) {
            if (invalidated) {
                // A second call changes nothing and returns false, so a provided surface is handed
                // back at most once.
                return false;
            }
            invalidated = true;
            listener = resultListener;
            executor = resultExecutor;
            provided = surface;
            resultListener = null;
            surface = null;
        }
        // A session waiting on the future sees it cancelled; cancelling a future that has already
        // completed has no effect.
        surfaceFuture.cancel(false);
        // The listener is null when no surface has been provided yet, so there is nothing to hand
        // back.
        if (listener != null) {
            executor.execute(() -> listener.accept(provided));
        }
        return true;
    }

    /** listener is told on executor how the camera's frames are to be transformed. */
    public void setTransformationListener(Executor executor, SurfaceListener listener) {
        synchronized (this) {
            transformationListener = listener;
            transformationExecutor = executor;
        }
    }
}
