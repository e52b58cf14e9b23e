package app.camera;

/**
 * Receives the closed proxy itself, so one listener can serve several proxies.
 */
public interface CloseListener {

    /**
     * Called after the wrapped image has been closed.
     */
    void onClosed(Scheduler proxy);
}
