package io.realm;

/** Stand-in for Realm's io.realm.RealmChangeListener: told that a Realm, result set or object changed. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
