package io.realm;

import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmNotifier;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.RealmResults: the live result of a query; its rows are looked up
 * again after any change, and iterators walk a snapshot. q is the Realm and Z the OsResults.
 * Short names the app uses: k where, j sort (R8's Sort code first: 1 ascending, 2 descending),
 * d deleteAllFromRealm, a addChangeListener, i removeChangeListener, h removeAllChangeListeners,
 * f the column key of "parsedValue" (R8 folded the field name into it).
 */
public class RealmResults<E> extends AbstractList<E> {
    public final e_2 q;
    public final OsResults Z;
    public final Operator c0 = new Operator();
    final Class<E> clazz;

    RealmResults(BaseRealm realm, OsResults results, Class<E> clazz) {
        this.q = (e_2) realm;
        this.Z = results;
        this.clazz = clazz;
    }

    /** Realm's @LinkingObjects: the live objects of srcClass whose srcFieldName links to row. */
    static <T> RealmResults<T> createBacklinkResults(BaseRealm realm, io.realm.internal.Row row, Class<T> srcClass, String srcFieldName) {
        realm.checkIfValid();
        io.realm.internal.Table source = realm.schema.getTable(srcClass);
        long col = source.getColumnKey(srcFieldName);
        return new v0_2<>(realm, new OsResults(realm.sharedRealm,
                new io.realm.internal.TableQuery(source, () -> source.findLinking(col, row.getObjectKey()))), srcClass);
    }

    public boolean isValid() {
        return !q.isClosed();
    }

    public boolean isLoaded() {
        return Z.isLoaded();
    }

    @Override
    public int size() {
        if (!isValid()) {
            return 0;
        }
        return (int) Z.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        q.checkIfValid();
        List<Long> keys = Z.keys();
        if (index < 0 || index >= keys.size()) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + keys.size());
        }
        return (E) q.get((Class<? extends RealmModel>) clazz, keys.get(index), false, Collections.emptyList());
    }

    /** The object at a row key; an object that is no longer valid when the row was deleted since. */
    @SuppressWarnings("unchecked")
    E element(long key) {
        if (!Z.getTable().hasRow(key)) {
            return (E) q.mediator().newInstance(clazz, q, null, q.schema.getColumnInfo(clazz), false, Collections.emptyList());
        }
        return (E) q.get((Class<? extends RealmModel>) clazz, key, false, Collections.emptyList());
    }

    @Override
    public Iterator<E> iterator() {
        return new G_2<>(this);
    }

    public RealmQuery<E> where() {
        q.checkIfValid();
        return new RealmQuery<>(this);
    }

    public RealmQuery<E> k() {
        return where();
    }

    public v0_2<E> sort(String fieldName, Sort sortOrder) {
        q.checkIfValid();
        return new v0_2<>(q, Z.sort(fieldName, sortOrder == Sort.ASCENDING), clazz);
    }

    public v0_2<E> j(int sortOrderCode, String fieldName) {
        return sort(fieldName, Sort.fromCode(sortOrderCode));
    }

    /** Deletes every object in the results; false when there was none. */
    public boolean deleteAllFromRealm() {
        q.checkIfValid();
        q.checkIfInTransaction();
        List<Long> keys = new ArrayList<>(Z.keys());
        for (Long key : keys) {
            if (Z.getTable().hasRow(key)) {
                Z.getTable().deleteRow(key);
            }
        }
        return !keys.isEmpty();
    }

    public boolean d() {
        return deleteAllFromRealm();
    }

    public long f() {
        return Z.getTable().getColumnKey("parsedValue");
    }

    /**
     * Calls listener on the Realm's thread after each committed transaction that changed which
     * objects are in the results, or any of them.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        q.checkIfValid();
        if (!q.sharedRealm.hasLooper()) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        q.sharedRealm.realmNotifier.addChangeListener(this, new ResultsObserver(listener));
    }

    public void a(RealmChangeListener listener) {
        addChangeListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // A null listener removes nothing and throws nothing here, where Realm throws
        // IllegalArgumentException.
        for (RealmNotifier.Observer o : q.sharedRealm.realmNotifier.observersOf(this)) {
            if (((ResultsObserver) o).listener == listener) {
                q.sharedRealm.realmNotifier.removeChangeListener(this, o);
            }
        }
    }

    public void i(RealmChangeListener listener) {
        removeChangeListener(listener);
    }

    public void removeAllChangeListeners() {
        if (q.isClosed()) {
            io.realm.log.RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.", q.getPath());
        }
        q.sharedRealm.realmNotifier.removeChangeListeners(this);
    }

    public void h() {
        removeAllChangeListeners();
    }

    /** Leaves the results empty until this thread's Looper runs the query and tells the listeners. */
    void loadAsync() {
        if (!q.sharedRealm.hasLooper()) {
            throw new IllegalStateException("Async queries need a Looper thread.");
        }
        Z.setPending();
        q.sharedRealm.postToThread(() -> {
            if (Z.isLoaded()) {
                return;
            }
            Z.setLoaded();
            for (RealmNotifier.Observer o : q.sharedRealm.realmNotifier.observersOf(this)) {
                ((ResultsObserver) o).lastKeys = new ArrayList<>(Z.keys());
                ((ResultsObserver) o).listener.onChange(this);
            }
        });
    }

    /** The results' element access as the app reaches it: c0.a() is the first element, or null. */
    public final class Operator {
        public E a() {
            return isEmpty() ? null : get(0);
        }
    }

    private final class ResultsObserver implements RealmNotifier.Observer {
        final RealmChangeListener<RealmResults<E>> listener;
        private List<Long> lastKeys;

        ResultsObserver(RealmChangeListener<RealmResults<E>> listener) {
            this.listener = listener;
            this.lastKeys = new ArrayList<>(Z.keys());
        }

        @Override
        public void onChange(OsSharedRealm.Changes changes) {
            List<Long> keys = new ArrayList<>(Z.keys());
            boolean changed = !keys.equals(lastKeys);
            // Only columns of the results' own rows count as a change here; Realm also reports
            // changes to objects those rows link to.
            for (Long key : keys) {
                changed |= changes.changedColumns(Z.getTable().getClassName(), key) != null;
            }
            lastKeys = keys;
            if (changed) {
                listener.onChange(RealmResults.this);
            }
        }
    }
}
