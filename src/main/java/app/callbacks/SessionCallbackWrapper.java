/*
 * Pairs a camera session state callback with the executor it should be told on. Both are set once
 * at construction.
 */
package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

/** A session state callback told on its own executor (as CameraCaptureSessionCompat's StateCallbackExecutorWrapper). */
public final class SessionCallbackWrapper {
    public final CameraCaptureSession.StateCallback callback;
    public final Executor executor;

    public SessionCallbackWrapper(CameraCaptureSession.StateCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
