package app.tasks;

/** A (partial or total) capture result as reported to a TaskExecutor; its callers only pass it on. */
public interface CaptureResultData {
}
