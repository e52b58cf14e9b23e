package io.realm;

import io.realm.internal.q_2;

/** Stand-in for Realm's RealmChangeListenerWrapper (minified io.realm.J_2): an object listener that calls a plain RealmChangeListener. */
public final class J_2<T extends j0_2> implements n0_2<T> {
    private final RealmChangeListener<T> listener;

    public J_2(RealmChangeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void a(T object, q_2 changeSet) {
        listener.onChange(object);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof J_2 && ((J_2<?>) obj).listener == listener;
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
