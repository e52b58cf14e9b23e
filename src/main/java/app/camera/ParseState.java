/*
 * Queues still captures and writes each one as a JPEG on a single background thread, one at a
 * time. submitCapture moves to the main thread and fails the request if no camera is bound;
 * otherwise it queues the request on pictureManager, which calls issue to start the next one.
 * issue sends the write to the writer executor, then posts back to the main thread so that
 * pictureManager moves on, but only if that capture is still the one in flight. createPipeline
 * records the frame resolution, and clearPipeline either keeps the queued requests or fails them.
 * Listener callbacks always run on the executor that came with the request.
 */
package app.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.google.android.gms.internal.measurement.L1_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.tasks.CaptureConfig;
import app.tasks.UseCaseConfig;
import capture.PendingCapture;
import capture.PictureManager;
import concurrent.CompleterHandle;
import listeners.ConfirmClickListener;
import tasks.StreamSettings;
import threads.ThreadCheck;

/**
 * The still-capture use case (as CameraX's ImageCapture). Pictures are taken one at a time by
 * {@link #pictureManager}; each is written as a JPEG to the file of its output options, and its
 * listener is told on its executor. The stand-in camera yields a blank frame of the stream's
 * resolution.
 */
public final class ParseState extends CameraUseCase {
    /**
     * Used until a pipeline supplies a resolution, and whenever its stream settings give none.
     */
    private static final Size DEFAULT_RESOLUTION = new Size(640, 480);

    public final CaptureConfig captureConfig;
    /**
     * Passes issue as the function pictureManager calls to start each queued request.
     */
    public final PictureManager pictureManager = new PictureManager(this::issue);
    /** The builder of the current pipeline's session config; null while there is no pipeline. */
    public PreviewUseCase.SessionBuilder sessionConfigBuilder;
    /**
     * Set by createPipeline and read once per picture in issue.
     */
    private Size resolution = DEFAULT_RESOLUTION;
    /**
     * Queue changes and the in-flight check are all posted to the main looper through this
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so pictures are written strictly one after another.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public ParseState(CaptureConfig config) {
        super((UseCaseConfig) () -> config);
        this.captureConfig = config;
    }

    /** Builds the capture pipeline of the bound camera for the stream: frames of its resolution. */
    public PreviewUseCase.SessionBuilder createPipeline(String cameraId, CaptureConfig config, StreamSettings streamSettings) {
        // For example, null settings or a null resolution give 640x480.
        resolution = streamSettings == null || streamSettings.resolution == null ? DEFAULT_RESOLUTION : streamSettings.resolution;
        return new PreviewUseCase.SessionBuilder();
    }

    /**
     * Tears the pipeline down. With keepRequests the queued pictures wait for the next pipeline;
     * without it they fail, since no pipeline follows.
     */
    public void clearPipeline(boolean keepRequests) {
        ThreadCheck.check();
        // Cleared before the queue is handled, whichever way keepRequests is set.
        sessionConfigBuilder = null;
        if (keepRequests) {
            return;
        }
        Object request;
        // Only queued requests are polled here; each gets onError with the not-bound message on
        // its own executor, and the request already in flight is not touched.
        while ((request = pictureManager.requestQueue.poll()) != null) {
            ((Request) request).fail(new CaptureException("Not bound to a valid Camera", null));
        }
    }

    /** Takes a picture into the file of outputOptions; callback hears of it on executor. */
    public void submitCapture(L1_2 outputOptions, Executor executor, ConfirmClickListener callback) {
        // The output file is taken from outputOptions.X as a File; a value of another type throws
        // ClassCastException on the caller's thread.
        Request request = new Request((File) outputOptions.X, executor, callback);
        // The camera check and the enqueue run on the main looper, like the completion posted by
        // issue, so the queue is changed from one thread.
        mainHandler.post(() -> {
            if (getCamera() == null) {
                request.fail(new CaptureException("Not bound to a valid Camera", null));
                return;
            }
            pictureManager.requestQueue.add(request);
            pictureManager.issueNextRequest();
        });
    }

    /** Starts writing one picture; when it is written (or fails) the next request goes. */
    private PendingCapture issue(Object item) {
        Request request = (Request) item;
        // Read once, before the write is queued, so a later createPipeline cannot change the size
        // of a picture already started.
        Size size = resolution;
        // A one-element array lets the task refer to the PendingCapture that is only built after
        // the task is submitted.
        PendingCapture[] pending = new PendingCapture[1];
        Future<?> result = writer.submit(() -> {
            try {
                write(request.file, size);
                // Success is reported only after the file is fully written and closed.
                request.executor.execute(request.callback::onImageSaved);
            } catch (IOException e) {
                // A missing file and write errors both end up in the listener's onError.
                request.fail(new CaptureException("Failed to write the picture", e));
            }
            mainHandler.post(() -> {
                // The identity check ignores completion of a capture that is no longer the
                // in-flight one, so the queue moves on once per current request.
                if (pictureManager.inFlightRequest == pending[0]) {
                    pictureManager.onCaptureFinished();
                }
            });
        });
        pending[0] = new PendingCapture(pictureManager, request, request::fail, result, new CompleterHandle());
        pending[0].captureFuture = result;
        return pending[0];
    }

    private static void write(File file, Size size) throws IOException {
        // A null file is turned into an IOException so it reaches onError like any other write
        // failure.
        if (file == null) {
            throw new IOException("No output file");
        }
        // ARGB_8888 uses four bytes a pixel; at 640x480 that is 1,228,800 bytes before
        // compression.
        Bitmap frame = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95, on a 0 to 100 scale.
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            // The bitmap is recycled in finally, even when opening or writing the file throws.
            frame.recycle();
        }
    }

    /** One picture asked for: where it goes and whom to tell. */
    private static final class Request {
        final File file;
        final Executor executor;
        final ConfirmClickListener callback;

        Request(File file, Executor executor, ConfirmClickListener callback) {
            this.file = file;
            this.executor = executor;
            this.callback = callback;
        }

        /**
         * onError always runs on the request's executor, never on the thread that failed.
         */
        void fail(CaptureException exception) {
            executor.execute(() -> callback.onError(exception));
        }
    }
}
