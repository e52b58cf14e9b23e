package io.realm;

import app.model.realm.LabelRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Stand-in for the Realm-generated proxy of LabelRecord (stored as ModelDbm), minified X0_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class X0_2 extends LabelRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo e = new OsObjectSchemaInfo.Builder("ModelDbm", true)
            .addPersistedProperty("modelString", RealmFieldType.STRING, false, false)
            .addPersistedProperty("modelCode", RealmFieldType.INTEGER, false, true)
            .build();

    private W0_2 columnInfo;
    public ProxyState<LabelRecord> proxyState;

    X0_2() {
        proxyState.setConstructionFinished();
        // Realm's own proxy only marks construction finished here. The load() copy into the
        // model's fields replaces Realm's rewriting of field reads into accessor calls.
        load();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        proxyState = new ProxyState<>(this);
        columnInfo = (W0_2) proxyState.columnInfo;
        proxyState.setMirror(this::load);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    private boolean mirrored() {
        return !proxyState.isUnderConstruction() && proxyState.isValid();
    }

    /** Copies the row's values into the model's fields. */
    void load() {
        if (!mirrored()) {
            return;
        }
        text = getText();
        color = getColor();
    }

    @Override
    public String getText() {
        return proxyState.getString(columnInfo.e);
    }

    @Override
    public void setText(String value) {
        proxyState.set(columnInfo.e, value);
        if (mirrored()) {
            text = getText();
        }
    }

    @Override
    public int getColor() {
        return (int) proxyState.getLong(columnInfo.f);
    }

    @Override
    public void setColor(int value) {
        proxyState.set(columnInfo.f, value);
        if (mirrored()) {
            color = getColor();
        }
    }

    @Override
    public boolean equals(Object o) {
        return proxyState.sameObject(o);
    }

    @Override
    public int hashCode() {
        return proxyState.objectHash();
    }

    @Override
    public String toString() {
        return proxyState.describe();
    }

    /** The proxy of one row of this class. */
    static X0_2 o(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.schema.getColumnInfo(LabelRecord.class), false, Collections.emptyList());
        X0_2 proxy = new X0_2();
        objectContext.clear();
        return proxy;
    }

    /** An unmanaged copy, made once per object and depth through cache; null for null. */
    static LabelRecord n(LabelRecord realmObject, int currentDepth, HashMap cache) {
        // Realm's createDetachedCopy also takes a maxDepth and returns null for an object deeper
        // than it. This stub has no such limit, so only the cache ends the copy.
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        LabelRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LabelRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (LabelRecord) cachedObject.object;
            }
            unmanagedObject = (LabelRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.setText(realmObject.getText());
        unmanagedObject.setColor(realmObject.getColor());
        return unmanagedObject;
    }

    /** Writes the unmanaged object's values into an existing managed embedded object. */
    static void p(Realm realm, LabelRecord unmanagedObject, LabelRecord managedObject, Set flags) {
        HashMap cache = new HashMap();
        W0_2 columnInfo = (W0_2) realm.schema.getColumnInfo(LabelRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(LabelRecord.class), flags);
        builder.addString(columnInfo.e, unmanagedObject.getText());
        builder.addInteger(columnInfo.f, unmanagedObject.getColor());
        builder.updateExistingEmbeddedObject((RealmObjectProxy) managedObject);
        Row row = ((RealmObjectProxy) managedObject).realmGet$proxyState().row;

        ((X0_2) managedObject).load();
    }
}
