package io.realm.internal;

/** Stand-in for Realm's OsObject.ObjectObserverPair (minified io.realm.internal.r_2): an object with its object listener. */
public final class r_2<T> extends o_2<T, Object> {
    public r_2(T object, Object listener) {
        super(object, listener);
    }
}
