/*
 * Turns the three ways a still capture can end into the completion of one future through its
 * completer. Success gives null, a failure passes its error on, and a cancellation gives an
 * IllegalStateException.
 */
package app.capture;

import concurrent.CompleterHandle;

/**
 * Told how a submitted still capture ended (kind 0, as CameraX's still-capture callback): the
 * pending "submitStillCapture" future completes with null, or fails.
 */
public final class StillCaptureCallback {
    public final CompleterHandle completer;
    public final int kind;

    public StillCaptureCallback(CompleterHandle completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    public void onCaptureCompleted() {
        completer.set(null);
    }

    public void onCaptureFailed(Throwable failure) {
        completer.setException(failure);
    }

    public void onCaptureCancelled() {
        // A cancellation is reported as a failed future rather than a cancelled one, so waiters
        // receive this exception.
        completer.setException(new IllegalStateException("Capture request is cancelled because camera is closed"));
    }
}
