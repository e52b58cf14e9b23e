package app.tasks;

/** A capture request as reported to a TaskExecutor; its callers only pass it on. */
public interface CaptureRequestData {
}
