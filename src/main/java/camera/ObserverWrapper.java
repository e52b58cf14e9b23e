/*
 * Each LiveData value is posted again to executor, and the active flag is read when the task runs,
 * so clearing it stops values already queued as well as later ones.
 */
package camera;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observer registered on a {@link CameraStateObservable} (as CameraX's LiveDataObserverAdapter):
 * each value goes to the wrapped observer on executor while the wrapper is active.
 */
public final class ObserverWrapper implements Observer<Object> {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final Observer<Object> observer;

    public ObserverWrapper(Executor executor, Observer<Object> observer) {
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        // The value is captured for each call, so a queued task delivers its own value even after
        // newer ones arrive.
        executor.execute(() -> {
            if (active.get()) {
                observer.onChanged(value);
            }
        });
    }
}
