package io.realm;

/** Stand-in for Realm's RealmChangeListener under its minified name io.realm.Y_2, whose onChange is a. */
public interface Y_2<T> extends RealmChangeListener<T> {
    void a(T t);

    @Override
    default void onChange(T t) {
        a(t);
    }
}
