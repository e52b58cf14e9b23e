package io.realm;

import io.realm.internal.OsResults;

/** Stand-in for Realm's RealmResults under its minified name io.realm.v0_2; every result set is one. */
public class v0_2<E> extends RealmResults<E> {
    v0_2(BaseRealm realm, OsResults results, Class<E> clazz) {
        super(realm, results, clazz);
    }
}
