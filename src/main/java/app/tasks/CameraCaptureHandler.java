/*
 * Declares one method that takes a callback for a capture submission.
 */
package app.tasks;

import app.capture.StillCaptureCallback;

/** Sends still-capture requests to the camera; callback is told how each ended. */
public interface CameraCaptureHandler {
    void submit(StillCaptureCallback callback);
}
