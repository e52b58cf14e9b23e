/*
 * A plain holder: both fields are set once in the constructor and never changed, and neither is
 * checked for null.
 */
package camerainfo;

import android.hardware.camera2.CameraCaptureSession;

import java.util.concurrent.Executor;

/**
 * A capture session with the executor its callbacks run on (as CameraCaptureSessionCompat); a
 * null executor leaves them on the session's own thread, as from API 28.
 */
public final class SessionCompat {
    public final CameraCaptureSession session;
    public final Executor executor;

    public SessionCompat(CameraCaptureSession session, Executor executor) {
        this.session = session;
        this.executor = executor;
    }
}
