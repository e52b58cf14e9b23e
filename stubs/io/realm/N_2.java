package io.realm;

/**
 * Stand-in for Realm's io.realm.Realm under its minified name N_2: every Realm instance is an N_2,
 * so the app can hold one under either name. V() is getDefaultInstance.
 */
public final class N_2 extends Realm {
    N_2(RealmConfiguration configuration) {
        super(configuration);
    }

    public static N_2 V() {
        return (N_2) getDefaultInstance();
    }
}
