package io.realm;

/** Stand-in for Realm's io.realm.DynamicRealm, the type a RealmMigration receives. */
public final class DynamicRealm extends BaseRealm {
    /**
     * Only a constructor here; Realm's DynamicRealm also offers string-named queries, object
     * creation and schema editing.
     */
    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }
}
