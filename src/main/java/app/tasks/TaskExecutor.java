/*
 * Each per-request callback names the request it concerns, with a frame number and timestamp, a
 * result, a failure or a lost buffer's output config id. The last two callbacks report on a whole
 * sequence by its id instead.
 */
package app.tasks;

/** Receives the progress of capture requests sent to the camera (as RequestProcessor.Callback). */
public interface TaskExecutor {
    void onCaptureStarted(CaptureRequestData request, long frameNumber, long timestamp);

    void onCaptureProgressed(CaptureRequestData request, CaptureResultData result);

    void onCaptureCompleted(CaptureRequestData request, CaptureResultData result);

    void onCaptureFailed(CaptureRequestData request, CaptureFailureData failure);

    void onCaptureBufferLost(CaptureRequestData request, long frameNumber, int outputConfigId);

    void onCaptureSequenceCompleted(int sequenceId, long frameNumber);

    void onCaptureSequenceAborted(int sequenceId);
}
