package io.realm;

import app.model.realm.ListHolderRecord;
import app.model.realm.LocationRecord;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for the Realm-generated proxy of ListHolderRecord (stored as RecentLocationsDbm), minified b1_2: the
 * managed form of the model, whose getters and setters read and write its row.
 * Its values are also copied into the model's public fields, for code that reads them directly.
 */
public class b1_2 extends ListHolderRecord implements RealmObjectProxy {
    public static final OsObjectSchemaInfo e = new OsObjectSchemaInfo.Builder("RecentLocationsDbm", false)
            .addPersistedLinkProperty("locations", RealmFieldType.LIST, "LocationDbm")
            .build();

    private a1_2 columnInfo;
    public ProxyState<ListHolderRecord> proxyState;

    b1_2() {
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
        columnInfo = (a1_2) proxyState.columnInfo;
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
        items = getItems();
    }

    @Override
    public RealmList getItems() {
        return proxyState.getModelList(columnInfo.e, LocationRecord.class);
    }

    @Override
    public void setItems(RealmList value) {
        proxyState.setList(columnInfo.e, LocationRecord.class, value);
        if (mirrored()) {
            items = getItems();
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

}
