/*
 * Runs calls against the bound measurement service on the worker thread. enqueue runs a task at
 * once when service is set; otherwise it stores the task and starts a bind. runPendingTasks later
 * drains the stored tasks in the order they were added. Each remote call records lastActivity on
 * success and logs a RemoteException instead of throwing it. pending is only touched on the
 * worker, while the connecting flag is read and written under the connection's monitor.
 */
package app.nativelib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.components.Component;

/**
 * Client of the measurement service. Work is queued with {@link #enqueue} and runs once the
 * service is bound ({@link MeasurementConnection} sets {@link #service} and runs the queue).
 */
public final class ServiceClient extends Component {
    /**
     * Null until the service is bound, and null again after disconnect; isConnected tests only
     * this field.
     */
    public MeasurementService service;
    /**
     * Wall-clock milliseconds of the last remote call that returned without a RemoteException.
     */
    public long lastActivity;
    private final List<Runnable> pending = new ArrayList<>();
    private final MeasurementConnection connection = new MeasurementConnection(this);

    public ServiceClient(MeasurementRuntime host) {
        super(host);
    }

    public MeasurementRuntime runtime() {
        return (MeasurementRuntime) host;
    }

    public boolean isConnected() {
        return service != null;
    }

    public boolean isRemoteService() {
        return !runtime().config.isServiceLocal();
    }

    public void recordActivity() {
        lastActivity = System.currentTimeMillis();
    }

    /** Runs the task now when connected, else queues it and binds the service. */
    public void enqueue(Runnable task) {
        // The caller must be on the worker thread, because pending is a plain ArrayList with no
        // locking.
        checkOnWorkerThread();
        if (isConnected()) {
            // When connected, the task runs on the caller's stack before enqueue returns.
            task.run();
            return;
        }
        pending.add(task);
        // A bind already in progress is not repeated, because connectIfNeeded returns early on the
        // connecting flag.
        connectIfNeeded();
    }

    public void runPendingTasks() {
        checkOnWorkerThread();
        // The list is copied and cleared before any task runs. A task that calls enqueue while
        // still disconnected then adds to the emptied list, instead of changing the list being
        // iterated, which would throw ConcurrentModificationException.
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) task.run();
    }

    public void connectIfNeeded() {
        checkOnWorkerThread();
        if (isConnected()) return;
        // The flag is checked and set under the connection's lock, so two bind attempts cannot
        // both start.
        synchronized (connection) {
            if (connection.connecting) return;
            Context context = runtime().context;
            // When config says the service is not local, the Google Play services package is
            // bound; otherwise the app's own package is.
            Intent intent = new Intent("com.google.android.gms.measurement.START").setPackage(isRemoteService() ? "com.google.android.gms" : context.getPackageName());
            // bindService returns false when nothing resolves. connecting then stays false, so the
            // next enqueue tries to bind again.
            connection.connecting = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!connection.connecting) getLogger().error.log("Unable to bind to the measurement service");
        }
    }

    public void disconnect() {
        checkOnWorkerThread();
        synchronized (connection) {
            // Unbinds only while bound or binding. The IllegalArgumentException that unbindService
            // throws for a connection it never registered is swallowed.
            if (service != null || connection.connecting) {
                try {
                    runtime().context.unbindService(connection);
                } catch (IllegalArgumentException e) {
                    // was not bound
                }
            }
            connection.connecting = false;
        }
        // After this, enqueue queues tasks and binds afresh.
        service = null;
    }

    public AppMetadata buildAppMetadata(boolean withInstanceId) {
        MeasurementRuntime runtime = runtime();
        AppInfo info = runtime.getAppInfo();
        // With withInstanceId false the instance id stays null; with true it is read from prefs at
        // this moment.
        String instanceId = withInstanceId ? runtime.prefs.appInstanceIdPref.get() : null;
        return new AppMetadata(info.getAppId(), info.getGmpAppId(), instanceId, info.gmpVersion, runtime.isEnabled());
    }

    /** Sends the stored consent; used for services too old for the queued consent task. */
    public void updateConsent(boolean withInstanceId) {
        AppMetadata metadata = buildAppMetadata(withInstanceId);
        // The metadata is built before the task is queued, so a task that runs after binding sends
        // the values as they were at this call.
        enqueue(() -> {
            try {
                service.sendConsent(metadata);
                recordActivity();
            } catch (RemoteException e) {
                getLogger().error.logValue(e, "Failed to send consent settings to the service");
            }
        });
    }

    /** Asks the service for the app instance id; the reference is set and notified (null on failure). */
    public void requestAppInstanceId(AtomicReference<String> result) {
        AppMetadata metadata = buildAppMetadata(false);
        enqueue(() -> {
            // The task may wait in the queue until binding, so a waiter on result stays blocked
            // until then. notify sits in finally, so it wakes the waiter even when the call
            // throws; the reference then keeps its previous value.
            synchronized (result) {
                try {
                    result.set(service.getAppInstanceId(metadata));
                    recordActivity();
                } catch (RemoteException e) {
                    getLogger().error.logValue(e, "Failed to get app instance id");
                } finally {
                    result.notify();
                }
            }
        });
    }

    /** Sends the launch with the default event parameters. */
    void sendLaunch(AppMetadata metadata, Bundle defaultParams) {
        // Called directly rather than through enqueue, so service must already be set.
        try {
            service.sendLaunch(metadata, defaultParams);
            recordActivity();
        } catch (RemoteException e) {
            getLogger().error.logValue(e, "Failed to send app launch to the service");
        }
    }
}
