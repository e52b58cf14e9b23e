package schema;

import io.realm.BaseRealm;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's RealmSchema (moved by R8 to schema.ModelSchema), as BaseRealm.schema: the
 * table and the column info of each model class. Column infos are made once per file by the
 * mediator's createColumnInfo.
 */
public final class ModelSchema {
    private final BaseRealm realm;

    public ModelSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public Table getTable(Class clazz) {
        return realm.sharedRealm.store.table(realm.mediator().getSimpleClassName(clazz));
    }

    public ColumnInfo getColumnInfo(Class clazz) {
        Class modelClass = RealmProxyMediator.originalClass(clazz);
        return (ColumnInfo) realm.sharedRealm.store.attachment(modelClass,
                () -> realm.mediator().createColumnInfo(modelClass, realm.sharedRealm.store.schemaInfo));
    }
}
