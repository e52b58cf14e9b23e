package io.realm;

import io.realm.internal.Row;

/**
 * Stand-in for Realm's ProxyState under its minified name io.realm.K, as held by a
 * DynamicRealmObject (p_2): e is its Realm and c its row.
 */
public final class K extends ProxyState<p_2> {
    public final BaseRealm e;
    public final Row c;

    K(p_2 model, BaseRealm realm, Row row) {
        super(model, realm, row);
        this.e = realm;
        this.c = row;
    }
}
