package io.realm.internal;

/**
 * Stand-in for Realm's ObserverPairList.ObserverPair (minified io.realm.internal.o_2): an observed
 * object a with the listener b registered on it.
 */
public abstract class o_2<T, S> {
    public final T a;
    public final S b;

    protected o_2(T observer, S listener) {
        this.a = observer;
        this.b = listener;
    }
}
