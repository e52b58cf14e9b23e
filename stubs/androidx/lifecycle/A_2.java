package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for R8's name of androidx.lifecycle.LiveData: the real LiveData plus the minified
 * members the app calls: d() getValue, e() observe, f() observeForever, i() removeObserver,
 * static a() assertMainThread, and b, the observers with their owners.
 */
public class A_2<T> extends LiveData<T> {
    /** The observers, each with the owner it is tied to. */
    public final ObserverMap b = new ObserverMap();

    public A_2() {
    }

    public A_2(T value) {
        super(value);
    }

    /** Throws unless called on the main thread; method names the caller in the message. */
    public static void a(String method) {
        if (!ArchTaskExecutor.getInstance().isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    public T d() {
        return getValue();
    }

    /** observe under the minified name; subclasses override it to wrap observers. */
    public void e(LifecycleOwner owner, Observer observer) {
        register(owner, observer);
    }

    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    public void i(Observer<? super T> observer) {
        removeObserver(observer);
    }

    /** Goes through e() when a subclass overrides it, so its wrapping applies to observe() too. */
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (overridesE()) {
            e(owner, observer);
        } else {
            register(owner, observer);
        }
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        super.observeForever(observer);
        b.put(observer, new z(null));
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        super.removeObserver(observer);
        b.remove(observer);
    }

    private void register(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, observer);
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            b.put(observer, new z(owner));
        }
    }

    private boolean overridesE() {
        try {
            return getClass().getMethod("e", LifecycleOwner.class, Observer.class).getDeclaringClass() != A_2.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** The observer map; Z is the number of observers. */
    public static final class ObserverMap implements Iterable<Map.Entry<Observer<?>, z>> {
        public int Z;
        private final LinkedHashMap<Observer<?>, z> map = new LinkedHashMap<>();

        void put(Observer<?> observer, z wrapper) {
            map.put(observer, wrapper);
            Z = map.size();
        }

        void remove(Observer<?> observer) {
            map.remove(observer);
            Z = map.size();
        }

        /** Iterates over a copy, so observers may be removed while iterating. */
        @Override
        public Iterator<Map.Entry<Observer<?>, z>> iterator() {
            return new ArrayList<>(map.entrySet()).iterator();
        }
    }
}
