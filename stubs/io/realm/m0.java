package io.realm;

import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmNotifier;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.q_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Realm's io.realm.RealmObject under its minified name m0 (RealmObject extends it):
 * the base of model classes, with the static helpers for any RealmModel. Short names the app uses:
 * h isValid, e addChangeListener, f deleteFromRealm, i removeAllChangeListeners.
 */
public abstract class m0 implements RealmModel {

    public final void f() {
        deleteFromRealm(this);
    }

    public final void i() {
        removeAllChangeListeners(this);
    }

    /** A managed object is valid while its Realm is open and its row exists; an unmanaged one always is. */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return state != null && state.isValid();
        }
        return object != null;
    }

    public static boolean h(RealmModel object) {
        return isValid(object);
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObjectProxy;
    }

    public static boolean isFrozen(RealmModel object) {
        // Always false in this stub, unlike Realm, where a managed object read from a frozen Realm
        // reports true.
        return false;
    }

    public static void deleteFromRealm(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        if (state.row == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        state.realm.checkIfValid();
        state.realm.checkIfInTransaction();
        if (!state.row.isValid()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        state.row.getTable().deleteRow(state.row.getObjectKey());
    }

    /**
     * Calls listener after each committed transaction that changed or deleted the object, on the
     * Realm's thread, with the names of the changed fields.
     */
    public static <E extends RealmModel> void addChangeListener(E object, n0_2<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        state.realm.checkIfValid();
        if (!state.realm.sharedRealm.hasLooper()) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        state.realm.sharedRealm.realmNotifier.addChangeListener(object, new ObjectObserver<>(object, listener));
    }

    public static <E extends RealmModel> void e(E object, n0_2<E> listener) {
        addChangeListener(object, listener);
    }

    public static void removeAllChangeListeners(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Cannot remove listeners from this unmanaged RealmObject (created outside of Realm)");
        }
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        if (state.realm.isClosed()) {
            io.realm.log.RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                    state.realm.getPath());
        }
        state.realm.sharedRealm.realmNotifier.removeChangeListeners(object);
    }

    /** Tells the object's listeners, after its asynchronous query has run, with a null change set. */
    static void notifyLoaded(RealmModel object) {
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        state.realm.sharedRealm.postToThread(() -> {
            for (RealmNotifier.Observer o : state.realm.sharedRealm.realmNotifier.observersOf(object)) {
                ((ObjectObserver<?>) o).loaded();
            }
        });
    }

    private static final class ObjectObserver<E extends RealmModel> implements RealmNotifier.Observer {
        private final E object;
        private final n0_2<E> listener;
        private boolean deletedSeen;

        ObjectObserver(E object, n0_2<E> listener) {
            this.object = object;
            this.listener = listener;
        }

        void loaded() {
            listener.a(object, null);
        }

        @Override
        public void onChange(OsSharedRealm.Changes changes) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().row;
            if (row == null || deletedSeen) {
                return;
            }
            Table table = row.getTable();
            long key = row.getObjectKey();
            if (changes.isDeleted(table.getClassName(), key)) {
                deletedSeen = true;
                listener.a(object, new q_2(true, new HashSet<>()));
                return;
            }
            Set<Long> columns = changes.changedColumns(table.getClassName(), key);
            if (columns != null) {
                ((RealmObjectProxy) object).realmGet$proxyState().reload();
                Set<String> names = new HashSet<>();
                for (Long col : columns) {
                    names.add(table.getSchemaInfo().properties.stream().filter(p -> p.columnKey == col)
                            .findFirst().get().name);
                }
                listener.a(object, new q_2(false, names));
            }
        }
    }
}
