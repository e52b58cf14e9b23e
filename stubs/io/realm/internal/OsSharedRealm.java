package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm's io.realm.internal.OsSharedRealm: one Realm instance's view of a Realm file.
 * The file itself is a Store kept in memory for the life of the process, shared by every instance
 * with the same canonical path. Writes are serialized by the store's lock; cancelTransaction
 * restores the rows saved at beginTransaction. After a commit every open instance whose thread
 * has a Looper gets the change set posted to its RealmNotifier.
 */
public final class OsSharedRealm {
    public final RealmNotifier realmNotifier;
    public final Store store;
    private final Handler handler;
    private boolean inTransaction;
    private boolean closed;
    private Map<Table, Object[]> saved;

    public OsSharedRealm(Store store) {
        this.store = store;
        this.realmNotifier = new RealmNotifier(store);
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
        store.open.add(this);
    }

    public v_2 getVersionID() {
        return new v_2(store.version);
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public boolean isClosed() {
        return closed;
    }

    /** True when this instance's thread has a Looper, so notifications can reach it. */
    public boolean hasLooper() {
        return handler != null;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        // This lock only serializes writers within this process, unlike Realm, whose write lock on
        // the file also holds across processes.
        store.writeLock.lock();
        synchronized (store) {
            saved = new HashMap<>();
            for (Table t : store.tables.values()) {
                saved.put(t, new Object[] {t.copyRows(), t.nextKey()});
            }
            store.pending = new Changes();
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        Changes changes;
        synchronized (store) {
            changes = store.pending;
            store.pending = null;
            store.version++;
            changes.version = store.version;
            saved = null;
        }
        inTransaction = false;
        store.writeLock.unlock();
        for (OsSharedRealm realm : store.open) {
            realm.post(changes);
        }
    }

    @SuppressWarnings("unchecked")
    public void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        synchronized (store) {
            for (Map.Entry<Table, Object[]> e : saved.entrySet()) {
                e.getKey().restoreRows((LinkedHashMap<Long, Object[]>) e.getValue()[0], (Long) e.getValue()[1]);
            }
            store.pending = null;
            saved = null;
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** Runs r on this instance's thread through its Looper; without a Looper it is dropped. */
    public void postToThread(Runnable r) {
        if (handler != null) {
            handler.post(() -> {
                if (!closed) {
                    r.run();
                }
            });
        }
    }

    private void post(Changes changes) {
        postToThread(() -> realmNotifier.deliver(changes));
    }

    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        realmNotifier.clear();
        store.open.remove(this);
    }

    /** What one committed transaction did, by stored class name. */
    public static final class Changes {
        long version;
        final Map<String, Map<Long, Set<Long>>> modified = new HashMap<>();
        final Map<String, Set<Long>> inserted = new HashMap<>();
        final Map<String, Set<Long>> deleted = new HashMap<>();

        public boolean touched(String className) {
            return modified.containsKey(className) || inserted.containsKey(className) || deleted.containsKey(className);
        }

        public boolean isEmpty() {
            return modified.isEmpty() && inserted.isEmpty() && deleted.isEmpty();
        }

        public boolean isDeleted(String className, long key) {
            return deleted.getOrDefault(className, Collections.emptySet()).contains(key);
        }

        /** The changed column keys of one object; null when it was not changed. */
        public Set<Long> changedColumns(String className, long key) {
            Map<Long, Set<Long>> byKey = modified.get(className);
            return byKey == null ? null : byKey.get(key);
        }
    }

    /** The in-memory content of one Realm file. */
    public static final class Store {
        private static final Map<String, Store> STORES = new HashMap<>();

        public final String path;
        public final OsSchemaInfo schemaInfo;
        final Map<String, Table> tables = new LinkedHashMap<>();
        final List<OsSharedRealm> open = new CopyOnWriteArrayList<>();
        final ReentrantLock writeLock = new ReentrantLock();
        long version;
        long modCount;
        Changes pending;
        private final Map<Object, Object> attachments = new HashMap<>();

        private Store(String path, OsSchemaInfo schemaInfo) {
            this.path = path;
            this.schemaInfo = schemaInfo;
            for (OsObjectSchemaInfo info : schemaInfo.getObjectSchemaInfos()) {
                tables.put(info.className, new Table(this, info));
            }
        }

        /** The store of the file at path, created empty with schemaInfo on first use. */
        public static synchronized Store open(String path, OsSchemaInfo schemaInfo) {
            // If a store already exists for the path, it is returned and this schemaInfo is
            // ignored, with no schema check or migration. This is unlike Realm, which compares the
            // file's schema with the expected one when the file is opened.
            return STORES.computeIfAbsent(path, p -> new Store(p, schemaInfo));
        }

        public Table table(String className) {
            Table t = tables.get(className);
            if (t == null) {
                throw new IllegalArgumentException("Class '" + className + "' is not part of the schema for this Realm.");
            }
            return t;
        }

        public long getVersion() {
            return version;
        }

        /** Per-file objects kept alongside the data (such as the column infos). */
        public synchronized Object attachment(Object key, java.util.function.Supplier<Object> create) {
            return attachments.computeIfAbsent(key, k -> create.get());
        }

        /** Counts every change, inside a transaction or not, so live results know to re-run. */
        public long getModCount() {
            return modCount;
        }

        void changed(Table table, long key, long col) {
            modCount++;
            if (pending == null) {
                return;
            }
            if (col < 0) {
                pending.inserted.computeIfAbsent(table.getClassName(), k -> new HashSet<>()).add(key);
            } else {
                pending.modified.computeIfAbsent(table.getClassName(), k -> new HashMap<>())
                        .computeIfAbsent(key, k -> new HashSet<>()).add(col);
            }
        }

        void deleted(Table table, long key) {
            modCount++;
            if (pending != null) {
                pending.deleted.computeIfAbsent(table.getClassName(), k -> new HashSet<>()).add(key);
            }
        }

        /** Removes every link to a deleted row: link columns are cleared, list entries removed. */
        void unlink(Table target, long key) {
            for (Table t : tables.values()) {
                for (OsObjectSchemaInfo.Property p : t.info.properties) {
                    if (p.columnKey < 0 || !target.getClassName().equals(p.linkedClassName)) {
                        continue;
                    }
                    for (Long owner : t.findLinking(p.columnKey, key)) {
                        if (p.type == io.realm.RealmFieldType.LIST) {
                            List<Object> list = t.list(owner, p.columnKey);
                            list.removeIf(v -> v.equals(key));
                            changed(t, owner, p.columnKey);
                        } else {
                            t.set(owner, p.columnKey, null);
                        }
                    }
                }
            }
        }

    }
}
