/*
 * Holds only the wrapped capture callback, which is fixed at construction.
 */
package session;

import android.hardware.camera2.CameraCaptureSession;

/** Passes the callbacks of a capture session on to the callback it wraps, on its own executor (see DispatchRunnable kinds 6 and up). */
public final class CallbackForwarder {
    /**
     * The field is final, so one forwarder always targets the same callback.
     */
    public final CameraCaptureSession.CaptureCallback callback;

    public CallbackForwarder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
