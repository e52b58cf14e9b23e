package io.realm;

/** Stand-in for Realm's BaseRealm.RealmObjectContext under its minified name io.realm.d_2: the initial value of each thread's object context. */
public final class d_2 extends BaseRealm.RealmObjectContext {
}
