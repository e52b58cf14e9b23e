/*
 * A Runnable that is posted to do the swap, since LiveData's removeObserver and observeForever
 * must be called on the main thread.
 */
package camera;

/**
 * Swaps the wrapper registered on an observable's state (kind 0): the previous wrapper, if any, is
 * removed and the new one starts observing.
 */
public final class ObserverUpdateTask implements Runnable {
    public final CameraStateObservable observable;
    public final ObserverWrapper previous;
    public final ObserverWrapper next;
    public final int kind;

    public ObserverUpdateTask(CameraStateObservable observable, ObserverWrapper previous, ObserverWrapper next, int kind) {
        this.observable = observable;
        this.previous = previous;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null previous means this is the first registration, so only the add happens.
        if (previous != null) {
            observable.state.removeObserver(previous);
        }
        // observeForever delivers the current value at once when one is set, so next sees the
        // latest state straight away.
        observable.state.observeForever(next);
    }
}
