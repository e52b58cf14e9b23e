/*
 * Carries a capture failure's message and its cause to a picture's error callback.
 */
package app.camera;

/** A still capture failed or was aborted (as ImageCaptureException). */
public final class CaptureException extends Exception {
    public CaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
