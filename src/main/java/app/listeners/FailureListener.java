package app.listeners;

/** Told the exception of a pending task that failed. */
public interface FailureListener {
    void onFailure(Exception e);
}
