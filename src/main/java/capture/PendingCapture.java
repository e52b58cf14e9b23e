/*
 * Bundles what one capture in flight needs: the issuing manager, its request, a failure callback,
 * the completer and the capture's future wrapped in a Result. All of these are fixed at
 * construction. captureFuture and aborted start as null and false and are public for callers to
 * set.
 */
package capture;

import java.util.concurrent.Future;

import app.camera.CaptureException;
import concurrent.CompleterHandle;

/** One still capture in flight (as CameraX's RequestWithCallback): aborting it cancels the capture and reports the error. */
public final class PendingCapture {
    public final PictureManager manager;
    public final Object request;
    public final Callback callback;
    public final Result captureResult;
    public final CompleterHandle completer;
    public Future<?> captureFuture;
    public boolean aborted;

    public PendingCapture(PictureManager manager, Object request, Callback callback, Future<?> result,
            CompleterHandle completer) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
        // The future given to the constructor lives here, not in captureFuture.
        this.captureResult = new Result(result);
        this.completer = completer;
    }

    /** Told when the capture fails. */
    public interface Callback {
        void onError(CaptureException exception);
    }

    /** The future of the capture's result. */
    public static final class Result {
        public final Future<?> future;

        Result(Future<?> future) {
            this.future = future;
        }
    }
}
