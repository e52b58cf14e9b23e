/*
 * Receives the failed config itself, so one listener can serve several configs.
 */
package cameracore;

/** Told when a session config can no longer be used, for example because one of its surfaces closed. */
public interface SessionErrorListener {
    void onError(CaptureSessionConfig sessionConfig);
}
