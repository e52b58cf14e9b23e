/*
 * Holds only data: ObserverUpdateTask swaps the wrapper observing state, and each ObserverWrapper
 * passes values on to its own observer.
 */
package camera;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * A camera's state as an observable (as CameraX's LiveDataObservable): state holds the latest
 * value; observers maps each observer to the {@link ObserverWrapper} registered for it.
 */
public final class CameraStateObservable {
    public final MutableLiveData<Object> state = new MutableLiveData<>();
    public final HashMap<Object, ObserverWrapper> observers = new HashMap<>();
}
