/*
 * Queries the camera service, stores the id list in the factory and completes the handle with
 * null. On any exception it either queues a new attempt, with the same start time and the attempt
 * number plus one, or fails the handle with that exception. Every attempt carries the same
 * startMillis, so all of them share one deadline.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;

import java.util.concurrent.Executor;

import concurrent.CompleterHandle;
import logging.Logger2;

/**
 * One attempt to initialize the camera runtime (as CameraX's initAndRetryRecursively): asks the
 * camera service for the device's cameras. A failure is retried every 500 ms until 2.5 s have
 * passed since startMillis, then completes the handle with the failure.
 */
public final class CameraInitRunnable implements Runnable {
    private static final long RETRY_MILLIS = 500L;
    private static final long TIMEOUT_MILLIS = 2500L;

    public final CameraProviderFactory factory;
    public final Context context;
    public final Executor executor;
    public final CompleterHandle completer;
    public final long startMillis;
    /**
     * Only a counter; the deadline, not the attempt number, ends the retries.
     */
    public final int attempt;

    public CameraInitRunnable(CameraProviderFactory factory, Context context, Executor executor, CompleterHandle completer, long startMillis, int attempt) {
        this.factory = factory;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startMillis = startMillis;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (manager == null) {
                throw new IllegalStateException("No camera service");
            }
            // Stored before the handle completes, so anyone who sees initialization done finds the
            // ids in place. The field is volatile, so other threads see the write.
            factory.cameraIds = manager.getCameraIdList();
            completer.set(null);
        } catch (Exception e) {
            // Retries only while less than 2000 ms have passed, so no retry starts much later than
            // 2.5 s. For example, a failure at 1800 ms sleeps until about 2300 ms and retries; a
            // failure at 2100 ms completes with the exception.
            if (SystemClock.elapsedRealtime() - startMillis < TIMEOUT_MILLIS - RETRY_MILLIS) {
                Logger2.log("CameraX", "Retry init. Start time " + startMillis + " current time " + SystemClock.elapsedRealtime());
                // The sleep blocks the thread running this attempt before the next attempt is
                // queued on the executor.
                SystemClock.sleep(RETRY_MILLIS);
                executor.execute(new CameraInitRunnable(factory, context, executor, completer, startMillis, attempt + 1));
            } else {
                completer.setException(e);
            }
        }
    }
}
