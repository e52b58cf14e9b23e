package X;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.util.Collections;
import java.util.HashMap;

/**
 * Stand-in for Realm's ManagedListOperator (moved by R8 to X.j_2): reads and writes the elements
 * of a managed RealmList in its OsList (b, also named osList). n() tells whether the elements are
 * model objects. Unmanaged objects added to a list of a non-embedded class are copied into the
 * Realm; embedded elements are always created anew in the list and filled by the mediator.
 */
public final class j_2 {
    public final OsList b;
    public final OsList osList;
    private final BaseRealm realm;
    private final Class<?> clazz;

    public j_2(BaseRealm realm, OsList osList, Class<?> clazz) {
        this.realm = realm;
        this.b = osList;
        this.osList = osList;
        this.clazz = clazz;
    }

    public boolean n() {
        return RealmModel.class.isAssignableFrom(clazz);
    }

    public boolean isValid() {
        return !realm.isClosed() && osList.isValid();
    }

    public int size() {
        return (int) osList.size();
    }

    public Object get(int index) {
        if (n()) {
            return realm.get((Class<? extends RealmModel>) clazz, osList.getRowKey(index), false, Collections.emptyList());
        }
        return fromStored(osList.getValue(index));
    }

    public void insert(int index, Object value) {
        if (n() && embedded()) {
            long key = osList.createAndAddEmbeddedObject(index);
            fill(key, (RealmModel) value);
        } else if (n()) {
            osList.insertRow(index, keyOf((RealmModel) value));
        } else {
            // Nothing checks that value matches the element class, whereas Realm's list operators
            // throw IllegalArgumentException for a value of another type.
            osList.insertValue(index, value);
        }
    }

    public void set(int index, Object value) {
        if (n() && embedded()) {
            long key = osList.createAndSetEmbeddedObject(index);
            fill(key, (RealmModel) value);
        } else if (n()) {
            osList.setRow(index, keyOf((RealmModel) value));
        } else {
            osList.setValue(index, value);
        }
    }

    public void remove(int index) {
        osList.remove(index);
    }

    public void removeAll() {
        osList.removeAll();
    }

    private boolean embedded() {
        return realm.mediator().isEmbedded(clazz);
    }

    private void fill(long key, RealmModel source) {
        if (source instanceof RealmObjectProxy) {
            source = (RealmModel) realm.mediator().createDetachedCopy(source, new HashMap());
        }
        RealmModel managed = realm.get((Class<? extends RealmModel>) clazz, key, false, Collections.emptyList());
        realm.mediator().updateEmbeddedObject((Realm) realm, source, managed, new HashMap(), Collections.emptySet());
    }

    /** The row key of a managed object of this Realm; anything else is first copied in. */
    private long keyOf(RealmModel value) {
        if (value == null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        if (value instanceof RealmObjectProxy) {
            io.realm.ProxyState<?> state = ((RealmObjectProxy) value).realmGet$proxyState();
            // An object managed by a Realm at another path falls through and is copied into this
            // one, whereas Realm's list operator throws IllegalArgumentException for it.
            if (state.realm != null && state.realm.getPath().equals(realm.getPath())) {
                return state.row.getObjectKey();
            }
        }
        Realm r = (Realm) realm;
        RealmModel managed = realm.mediator().hasPrimaryKey(RealmProxyMediator.originalClass(value.getClass()))
                ? r.copyToRealmOrUpdate(value) : r.copyToRealm(value);
        return ((RealmObjectProxy) managed).realmGet$proxyState().row.getObjectKey();
    }

    /** A stored value (Long, Double, ...) as the list's element class. */
    private Object fromStored(Object v) {
        if (v == null) {
            return null;
        }
        if (clazz == Integer.class) {
            return ((Number) v).intValue();
        } else if (clazz == Short.class) {
            return ((Number) v).shortValue();
        } else if (clazz == Byte.class) {
            return ((Number) v).byteValue();
        } else if (clazz == Float.class) {
            return ((Number) v).floatValue();
        }
        return v;
    }
}
