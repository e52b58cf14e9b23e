package io.realm;

/** Stand-in for Realm's RealmObjectSchema.Function (minified io.realm.q0_2): applied to each object during a migration. */
public interface q0_2 {
    void e(p_2 obj);
}
