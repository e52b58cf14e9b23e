package app.tasks;

/** A capture failure as reported to a TaskExecutor; its callers only pass it on. */
public interface CaptureFailureData {
}
