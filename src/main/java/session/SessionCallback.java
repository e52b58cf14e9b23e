/*
 * Both the capture-start and sequence-abort callbacks lead to one completion step. Only kind 3
 * acts on it, by completing the holder's pending completer.
 */
package session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import camera.CameraSessionHolder;
import concurrent.CompleterHandle;

/**
 * Capture callback of a session holder. Kind 3 completes the holder's start-streaming wait at the
 * first started capture, or when the sequence is aborted, once only.
 */
public final class SessionCallback extends CameraCaptureSession.CaptureCallback {
    public final Object owner;
    public final int kind;

    public SessionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        completeStart();
    }

    @Override
    public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        completeStart();
    }

    private void completeStart() {
        // All other kinds ignore both callbacks.
        if (kind != 3) {
            return;
        }
        CameraSessionHolder holder = (CameraSessionHolder) owner;
        CompleterHandle completer;
        // Reading and clearing the completer under the holder's lock means only the first callback
        // gets it; later callbacks see null.
        synchronized (holder.lock) {
            completer = holder.surfaceHolder;
            holder.surfaceHolder = null;
        }
        if (completer != null) {
            // Completed after the lock is released, with null as the value.
            completer.set(null);
        }
    }
}
