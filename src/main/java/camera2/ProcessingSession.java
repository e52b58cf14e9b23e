package camera2;

/** A capture session whose requests run through a session processor (as ProcessingCaptureSession). */
public interface ProcessingSession {
    /** Stops issuing requests and closes the camera session. */
    void close();

    /** Frees the processor and the surfaces; the session can't be opened again. */
    void release();
}
