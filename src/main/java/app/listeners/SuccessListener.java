package app.listeners;

/** Told the result of a pending task (PendingTask) that completed successfully. */
public interface SuccessListener {
    void onSuccess(Object result);
}
