package io.realm;

import io.realm.internal.q_2;

/**
 * Stand-in for Realm's RealmObjectChangeListener (minified io.realm.n0_2): a(object, changeSet).
 * changeSet is null for the first call after an asynchronous query loads the object.
 */
public interface n0_2<T extends j0_2> {
    void a(T object, q_2 changeSet);
}
