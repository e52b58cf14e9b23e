package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.internal.RealmNotifier: the change observers of one Realm
 * instance, each registered under an owner (the Realm, a result set or an object), and the
 * callbacks to run once after the next committed transaction. An observer only hears of
 * transactions committed after it was registered.
 */
public final class RealmNotifier {
    private final OsSharedRealm.Store store;

    RealmNotifier(OsSharedRealm.Store store) {
        this.store = store;
    }

    /** Receives each committed change set on the instance's thread. */
    public interface Observer {
        void onChange(OsSharedRealm.Changes changes);
    }

    private final List<Object[]> observers = new ArrayList<>();
    private final List<Runnable> transactionCallbacks = new ArrayList<>();

    public synchronized void addChangeListener(Object owner, Observer observer) {
        observers.add(new Object[] {owner, observer, store.getVersion()});
    }

    public synchronized void removeChangeListener(Object owner, Observer observer) {
        observers.removeIf(pair -> pair[0] == owner && pair[1] == observer);
    }

    /** Removes every observer registered under owner. */
    public synchronized void removeChangeListeners(Object owner) {
        observers.removeIf(pair -> pair[0] == owner);
    }

    /** The observers registered under owner. */
    public synchronized List<Observer> observersOf(Object owner) {
        List<Observer> result = new ArrayList<>();
        for (Object[] pair : observers) {
            if (pair[0] == owner) {
                result.add((Observer) pair[1]);
            }
        }
        return result;
    }

    public synchronized void addTransactionCallback(Runnable runnable) {
        transactionCallbacks.add(runnable);
    }

    synchronized void clear() {
        observers.clear();
        transactionCallbacks.clear();
    }

    /** Runs the pending transaction callbacks, then every observer still registered. */
    void deliver(OsSharedRealm.Changes changes) {
        List<Runnable> callbacks;
        List<Object[]> current;
        synchronized (this) {
            callbacks = new ArrayList<>(transactionCallbacks);
            transactionCallbacks.clear();
            current = new ArrayList<>(observers);
        }
        for (Runnable r : callbacks) {
            r.run();
        }
        for (Object[] pair : current) {
            boolean stillThere;
            synchronized (this) {
                stillThere = observers.contains(pair);
            }
            if (stillThere && changes.version > (Long) pair[2]) {
                ((Observer) pair[1]).onChange(changes);
            }
        }
    }
}
