package io.realm;

import io.realm.internal.Row;

/**
 * Stand-in for Realm's DynamicRealmObject (minified io.realm.p_2): an object read and written by
 * field name, as migration functions (q0_2) see it. a is its proxy state; j checks a field's type
 * and throws IllegalArgumentException naming the field when it is not the expected one.
 */
public final class p_2 implements RealmModel {
    public final K a;

    public p_2(BaseRealm realm, Row row) {
        this.a = new K(this, realm, row);
    }

    public void j(long columnKey, RealmFieldType expectedType, String fieldName) {
        RealmFieldType actual = a.c.getColumnType(columnKey);
        if (actual != expectedType) {
            throw new IllegalArgumentException(String.format("'%s' is not a '%s', but a '%s'.", fieldName, expectedType, actual));
        }
    }
}
