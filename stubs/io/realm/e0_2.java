package io.realm;

/** Stand-in for Realm's RealmList under its minified name io.realm.e0_2, for the unmanaged lists the app builds. */
public class e0_2<E> extends RealmList<E> {
    public e0_2() {
        super();
    }
}
