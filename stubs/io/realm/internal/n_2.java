package io.realm.internal;

/**
 * Stand-in for Realm's ObserverPairList.Callback (minified io.realm.internal.n_2): called with each
 * observer pair and the observed object when listeners are notified.
 */
public interface n_2 {
    void b(o_2 pair, Object observer);
}
