package app.listeners;

/** Told that a pending task was canceled. */
public interface CanceledListener {
    void onCanceled();
}
