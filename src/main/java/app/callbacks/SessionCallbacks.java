/*
 * Static-only holder: the private constructor blocks instances, and the one method just forwards
 * to the callback.
 */
package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/** Session callbacks that exist from API 23 on. */
public final class SessionCallbacks {
    private SessionCallbacks() {
    }

    /** Tells callback that surface of session has been prepared. */
    public static void notifySurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        // Forwards unchanged. Callers must check the API level first, because onSurfacePrepared
        // exists only from API 23.
        callback.onSurfacePrepared(session, surface);
    }
}
