package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.Closeable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import schema.ModelSchema;

/**
 * Stand-in for Realm's io.realm.BaseRealm: one Realm instance, confined to the thread that opened
 * it (another thread's use or close is refused, as Realm refuses it), over the in-memory store
 * of its file (see OsSharedRealm). Y and c0 are the short names the
 * app uses for configuration and sharedRealm; s() is isClosed, b() checkIfValid, x() refresh.
 */
public abstract class BaseRealm implements Closeable {
    /** Realm, row and column info handed to a proxy while it is being built. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(d_2::new);

    public final long threadId;
    public final RealmConfiguration configuration;
    public final RealmConfiguration Y;
    public final OsSharedRealm sharedRealm;
    public final OsSharedRealm c0;
    public final ModelSchema schema;
    int referenceCount;

    BaseRealm(RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.Y = configuration;
        RealmProxyMediator mediator = configuration.getSchemaMediator();
        OsSharedRealm.Store store = OsSharedRealm.Store.open(configuration.canonicalPath,
                new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values()));
        this.sharedRealm = new OsSharedRealm(store);
        this.c0 = sharedRealm;
        this.schema = new ModelSchema(this);
    }

    public RealmProxyMediator mediator() {
        return configuration.getSchemaMediator();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.canonicalPath;
    }

    public boolean isClosed() {
        return sharedRealm.isClosed();
    }

    public boolean s() {
        return isClosed();
    }

    public void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public void b() {
        checkIfValid();
    }

    void checkIfInTransaction() {
        if (!sharedRealm.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public boolean isInTransaction() {
        // On a closed instance this returns false, whereas Realm's isInTransaction calls
        // checkIfValid first and throws there; this version also skips the thread check that
        // checkIfValid would make.
        return !isClosed() && sharedRealm.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    /** The data is shared in memory and always current, so a refresh only checks the state Realm checks. */
    public void refresh() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    public void x() {
        refresh();
    }

    /** The managed object of class clazz at row objKey, built by the mediator. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E get(Class<E> clazz, long objKey, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = schema.getTable(clazz);
        Row row = table.getUncheckedRow(objKey);
        ColumnInfo columnInfo = schema.getColumnInfo(clazz);
        return (E) mediator().newInstance(RealmProxyMediator.originalClass(clazz), this, row, columnInfo,
                acceptDefaultValue, excludeFields);
    }

    /** An unmanaged copy of a managed object, made by the mediator. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E detach(E managed) {
        return (E) mediator().createDetachedCopy(managed, new HashMap());
    }

    /**
     * Closes this reference; the instance of this thread stays open until every getInstance call
     * on it has been matched by a close.
     */
    @Override
    public void close() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        Realm.release(this);
    }

    void doClose() {
        sharedRealm.close();
    }

    /** The values a proxy under construction binds to. */
    public static class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields = Collections.emptyList();

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = Collections.emptyList();
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }
    }
}
