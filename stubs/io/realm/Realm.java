package io.realm;

import android.content.Context;

import io.realm.internal.RealmProxyMediator;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Realm's io.realm.Realm over the in-memory store. Instances are cached per thread
 * and file with a reference count, as Realm does. Copies into and out of the Realm go through the
 * mediator (copyOrUpdate, createDetachedCopy). Short names the app uses: V getDefaultInstance,
 * b0 where, S executeTransaction, T executeTransactionAsync, L copyToRealm, E and F copyFromRealm.
 */
public abstract class Realm extends e_2 {
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Long, N_2>> INSTANCES = new HashMap<>();
    /**
     * Asynchronous transactions here run one after another on a single daemon thread, whereas
     * Realm hands them to its own thread pool.
     */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RealmAsyncTransaction");
        t.setDaemon(true);
        return t;
    });

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** The body of a write transaction; executeTransaction passes the Realm. */
    public interface Transaction extends M_2 {
        void execute(Realm realm);

        @Override
        default void l(Realm realm) {
            execute(realm);
        }

        /** Called on the caller's thread after an asynchronous transaction has been committed. */
        interface OnSuccess {
            void onSuccess();
        }
    }

    /**
     * Keeps the application context and sets the default configuration, once per application
     * (a test run under Robolectric brings a new application, and with it new files).
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Unlike Realm, whose init ignores every call after the first, this stub starts over
        // whenever a different application context arrives and replaces the default configuration
        // with a new one built from it.
        if (e0 != application) {
            e0 = application;
            setDefaultConfiguration(new Z_2(e0).a());
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm V() {
        return getDefaultInstance();
    }

    /** This thread's instance of the file, opened on first use; each call must be matched by close(). */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        // A null configuration fails here with a NullPointerException, unlike Realm, which rejects
        // it with an IllegalArgumentException before looking up any instance.
        Map<Long, N_2> perThread = INSTANCES.computeIfAbsent(configuration.canonicalPath, k -> new HashMap<>());
        long threadId = Thread.currentThread().getId();
        N_2 realm = perThread.get(threadId);
        if (realm == null || realm.isClosed()) {
            realm = new N_2(configuration);
            perThread.put(threadId, realm);
        }
        realm.referenceCount++;
        return realm;
    }

    static synchronized void release(BaseRealm realm) {
        if (realm.referenceCount <= 0) {
            RealmLog.c("%s has been closed already. refCount is %s", realm.getPath(), realm.referenceCount);
            return;
        }
        realm.referenceCount--;
        if (realm.referenceCount == 0) {
            Map<Long, N_2> perThread = INSTANCES.get(realm.getPath());
            if (perThread != null && perThread.get(realm.threadId) == realm) {
                perThread.remove(realm.threadId);
            }
            realm.doClose();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> RealmQuery<E> b0(Class<E> clazz) {
        return where(clazz);
    }

    /** Runs the transaction and commits it; on an exception the transaction is cancelled and the exception rethrown. */
    public void executeTransaction(M_2 transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.l((N_2) this);
            if (isInTransaction()) {
                commitTransaction();
            } else {
                RealmLog.c("Cannot commit transaction: it has been cancelled");
            }
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void S(M_2 transaction) {
        executeTransaction(transaction);
    }

    public void execute(M_2 transaction) {
        executeTransaction(transaction);
    }

    /**
     * Runs the transaction on a background thread with its own instance; onSuccess or onError is
     * then called on this thread, which needs a Looper.
     */
    public void executeTransactionAsync(M_2 transaction, Transaction.OnSuccess onSuccess, L_2 onError) {
        // Unlike Realm, which returns a RealmAsyncTask that can cancel a pending transaction, this
        // stub returns nothing, so a queued transaction cannot be cancelled.
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if ((onSuccess != null || onError != null) && !sharedRealm.hasLooper()) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction callbacks can only be invoked on Looper threads.");
        }
        RealmConfiguration configuration = getConfiguration();
        ASYNC.execute(() -> {
            Throwable failure = null;
            Realm background = getInstance(configuration);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                background.close();
            }
            Throwable error = failure;
            sharedRealm.postToThread(() -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new io.realm.exceptions.RealmException("Async transaction failed", error);
                }
            });
        });
    }

    public void T(M_2 transaction, Transaction.OnSuccess onSuccess, L_2 onError) {
        executeTransactionAsync(transaction, onSuccess, onError);
    }

    private void checkObjectForCopy(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        if (mediator().isEmbedded(RealmProxyMediator.originalClass(object.getClass()))) {
            throw new IllegalArgumentException("Embedded objects cannot be copied into Realm by themselves. They need to be attached to a parent object");
        }
    }

    /** Copies an unmanaged object (and what it references) into the Realm and returns the managed copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkObjectForCopy(object);
        return reloaded(mediator().copyOrUpdate(this, object, false, new HashMap(), Collections.emptySet()));
    }

    /** The copy with its fields refreshed, as linked objects were written after it was built. */
    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E reloaded(RealmModel managed) {
        ((io.realm.internal.RealmObjectProxy) managed).realmGet$proxyState().reload();
        return (E) managed;
    }

    public <E extends RealmModel> E L(E object) {
        return copyToRealm(object);
    }

    /** As copyToRealm, but an object whose primary key is already stored updates that object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkObjectForCopy(object);
        Class<?> clazz = RealmProxyMediator.originalClass(object.getClass());
        if (!mediator().hasPrimaryKey(clazz)) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        return reloaded(mediator().copyOrUpdate(this, object, true, new HashMap(), Collections.emptySet()));
    }

    private void checkValidObjectForDetach(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!(RealmObject.isManaged(object) && RealmObject.isValid(object))) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    /** An unmanaged copy of a managed object and of everything it references. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        checkValidObjectForDetach(object);
        return (E) mediator().createDetachedCopy(object, new HashMap());
    }

    public <E extends RealmModel> E E(E object) {
        return copyFromRealm(object);
    }

    /** Unmanaged copies of managed objects; an object reached twice is copied once. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (objects == null) {
            return copies;
        }
        HashMap cache = new HashMap();
        for (E object : objects) {
            checkValidObjectForDetach(object);
            copies.add((E) mediator().createDetachedCopy(object, cache));
        }
        return copies;
    }

    public <E extends RealmModel> List<E> F(Iterable<E> objects) {
        return copyFromRealm(objects);
    }

}
