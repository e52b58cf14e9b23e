package io.realm;

import android.content.Context;

/**
 * Stand-in for Realm's BaseRealm under its minified name io.realm.e_2 (Realm extends it, so the
 * app can hold any Realm as one). e0 is the application context that Realm.init stores.
 */
public abstract class e_2 extends BaseRealm {
    public static Context e0;

    e_2(RealmConfiguration configuration) {
        super(configuration);
    }
}
