/*
 * Runs one of many small jobs as a Runnable. An opcode fixed at construction picks the job: cases
 * 0 to 28, or a default sign-in job. Two untyped slots, payload and target, hold its arguments,
 * and their types depend on the opcode and are cast inside each case. The jobs cover sign-in and
 * service-connection results, listener and future callbacks, a BLE GATT connect, Realm version
 * waits, and the measurement runtime's worker-thread steps, including its full start-up sequence
 * in case 3. The default job and case 28 write the same ClientCallbacks fields, so whichever of
 * them runs second requests the remote service. Most measurement cases check that they are on the
 * runtime's worker thread before they touch shared state.
 */
package app.task;

import app.apiclient.ApiClient;
import app.apimanager.ApiConnection;
import app.apimanager.ApiKey;
import app.apimanager.ApiManager;
import app.apimanager.SignInCoordinator;
import app.ble.GattCommunicator;
import app.ble.GattEventCallback;
import app.callbacks.ClientCallbacks;
import app.client.Client;
import app.client.ClientImpl;
import app.common.AccountAccessor;
import app.common.AccountAccessorStub;
import app.common.InterfaceProxy;
import app.common.ResolveAccountResponse;
import concurrent.ConfigSerializer;
import app.components.Component;
import app.connection.ConnectionStatus;
import app.contextcompat.ReceiverRegistrar26;
import app.contextcompat.ReceiverRegistrar33;
import app.deferred.DeferredTask;
import app.dispatch.DispatchPolicies;
import app.emit.Emitter;
import app.errors.ConfigError;
import app.futures.FutureCallbackTask;
import app.futures.ChainedFuture;
import app.futures.FutureValues;
import pending.PendingResult;
import app.futureutil.FutureResults;
import app.handlers.ErrorHandler;
import app.listeners.ListenerEntry;
import app.listeners.ListenerEvent;
import app.listeners.ListenerException;
import app.listeners.ListenerRegistry;
import app.listeners.ListenerSet;
import app.logging.DebugLog;
import app.model.Model;
import app.nativelib.AppInfo;
import app.nativelib.AppLaunchTask;
import app.nativelib.AppMetadata;
import app.nativelib.ConsentSettings;
import app.nativelib.ConsentStatus;
import app.nativelib.ConsentTask;
import app.nativelib.ConsentType;
import app.nativelib.DelayedTask;
import app.nativelib.DmaConsentSettings;
import app.nativelib.EventManager;
import app.nativelib.Flag;
import app.nativelib.Flags;
import app.nativelib.InitParams;
import app.nativelib.LogChannel;
import app.nativelib.LongPref;
import app.nativelib.MeasurementConfig;
import app.nativelib.MeasurementConnection;
import app.nativelib.MeasurementLogger;
import app.nativelib.MeasurementPrefs;
import app.nativelib.MeasurementRuntime;
import app.nativelib.MeasurementService;
import app.nativelib.MeasurementUtils;
import app.nativelib.MetadataStore;
import app.nativelib.RealmWaiter;
import app.nativelib.ReferrerState;
import app.nativelib.ScheduledComponent;
import app.nativelib.ScreenInfo;
import app.nativelib.ServiceClient;
import app.nativelib.SessionManager;
import app.nativelib.SessionTracker;
import app.nativelib.TcfTask;
import app.nativelib.TriggerTask;
import app.nativelib.TriggerUri;
import app.nativelib.Worker;
import app.packages.PackageInspector;
import app.pool.ValueConsumer;
import app.preferences.StringPref;
import app.presenter.Presenter;
import app.prefwatch.PrefChangeListener;
import app.receivers.TriggerReceiver;
import app.signin.SignInResponse;
import app.sink.Sink;
import app.state.LifecycleTracker;
import app.sync2.ContinuationRunner;
import app.sync2.ListenerHolder;
import app.sync2.WrappedExecutionException;
import app.work.WorkItem;
import app.work.WorkQueue;
import checks.Preconditions;
import tasks.CompletionCallback;
import tasks.ObservableTask;
import tasks.PendingTask;
import tasks.ResultListener;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.dalbelix.kdex.managers.ManagerCallback;
import com.dalbelix.kdex.managers.RealmReadyCallback;
import com.dalbelix.kdex.managers.ThreadUtils;

import io.realm.N_2;
import io.realm.internal.v_2;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Runnable that performs one of several small jobs; {@link #opcode} selects the job,
 * {@link #payload} and {@link #target} carry its arguments.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the job in run(). Any value outside 0 to 28 falls to the default branch, which casts
     * payload to SignInResponse and target to SignInCoordinator. It is set once by a constructor
     * and never changes.
     */
    public final int opcode;
    /**
     * Main argument of the job. Its runtime type differs per opcode, so passing the wrong type
     * fails with ClassCastException at the cast in run(), not at construction.
     */
    public Object payload;
    /**
     * Second argument, usually the object acted on or notified. As with payload, the opcode fixes
     * its expected type, and only the constructors and outside code assign it.
     */
    public Object target;

    /**
     * Each branch returns after its own work. Exceptions a branch does not catch itself propagate
     * to whatever thread or executor invoked this runnable.
     */
    @Override public final void run() {
        switch(this.opcode) {
        default:
            {
            // The default job handles a sign-in result. Status code 0 means sign-in succeeded, and
            // the embedded account-resolution response is then checked. Any other code goes
            // straight to onSignInFailed with that status.
            ConnectionStatus status = ((SignInResponse) this.payload).connectionStatus;
            // n is 1 only for status code 0. For example, a response with code 4 gives n = 0 and
            // skips to the failure call after this block.
            final int n = status.statusCode == 0 ? 1 : 0;
            AccountAccessor accountAccessor = null;
            SignInCoordinator coordinator = (SignInCoordinator) this.target;
            if(n != 0) {
                ResolveAccountResponse response = ((SignInResponse) this.payload).resolveAccountResponse;
                // After a successful sign-in the resolve response must exist. checkNotNull rejects
                // a missing one rather than reporting it as an ordinary failure.
                Preconditions.checkNotNull(response);
                status = response.connectionStatus;
                // Account resolution can fail even when sign-in succeeded. That case takes the
                // else branch, which logs with wtf and reports the resolve status instead.
                if(status.statusCode==0) {
                    ClientCallbacks callbacks = coordinator.callbacks;
                    IBinder binder = response.accountAccessorBinder;
                    if(binder != null) {
                        final int marker = AccountAccessorStub.marker;
                        // A same-process implementation returned by queryLocalInterface is used
                        // directly. Otherwise the binder is wrapped in an InterfaceProxy for the
                        // same descriptor, so a non-null binder always yields an AccountAccessor.
                        IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor = (iinterface instanceof AccountAccessor) ? (AccountAccessor) iinterface : new InterfaceProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                    }
                    callbacks.getClass();
                    final Set scopes;
                    // A null binder and a missing scope set on the coordinator both end as a
                    // failure with status code 4. The scopes field is read only when an accessor
                    // exists.
                    if(accountAccessor==null || (scopes = coordinator.scopes)==null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onSignInFailed(new ConnectionStatus(4));
                    } else {
                        // Accessor and scopes are stored on the callbacks so case 28 can use them
                        // if the service connection completes later. The remote service is
                        // requested here only if case 28 has already marked serviceReady.
                        callbacks.accountAccessor = accountAccessor;
                        callbacks.scopes = scopes;
                        if(callbacks.serviceReady) ((ApiClient) callbacks.client).getRemoteService(accountAccessor, scopes);
                    }
                } else {
                    final String valueOf_2 = String.valueOf(status);
                    final StringBuilder sb_1 = new StringBuilder();
                    sb_1.append("Sign-in succeeded with resolve account failure: ");
                    sb_1.append(valueOf_2);
                    final String string = sb_1.toString();
                    final Exception trace = new Exception();
                    Log.wtf("SignInCoordinator", string, trace);
                    coordinator.callbacks.onSignInFailed(status);
                }
                // The sign-in client is disconnected on every path of the success branch, after
                // the callbacks have been updated or told of the failure.
                coordinator.signInClient.disconnect();
                return;
            }
            // For a failed sign-in, the sign-in status itself, not a resolve status, is passed to
            // the failure callback before disconnecting.
            coordinator.callbacks.onSignInFailed(status);
            coordinator.signInClient.disconnect();
            return;
            }
        case 28:
        {
            // Handles the service-connection result for one ApiKey. The ApiConnection is looked up
            // in the manager's connections map, and the job does nothing if that key has no entry.
            ClientCallbacks connected = (ClientCallbacks) this.target;
            ApiConnection disconnected = (ApiConnection) ((ApiManager) connected.manager).connections.get((ApiKey) connected.apiKey);
            if (disconnected == null) return;
            ConnectionStatus failure = (ConnectionStatus) this.payload;
            // Status code 0 means the service connected. Any other status is forwarded unchanged
            // to onConnectionFailed with no resolution argument.
            boolean failure_status = failure.statusCode == 0;
            if (failure_status) {
                // Setting serviceReady first tells the default sign-in job that it may request the
                // remote service itself if its result arrives after this one.
                connected.serviceReady = true;
                ApiClient connection = (ApiClient) connected.client;
                // A client that does not require sign-in fetches the remote service at once, with
                // no account accessor and its default scopes.
                if (!connection.requiresSignIn()) {
                    try {
                        connection.getRemoteService(null, connection.getDefaultScopes());
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        connection.disconnect("Failed to get service from broker.");
                        disconnected.onConnectionFailed(new ConnectionStatus(10), null);
                    }
                    return;
                }
                // A client that requires sign-in proceeds only when the default sign-in job has
                // already stored an accessor. Otherwise nothing happens here, and that job makes
                // the call when it runs.
                if (connected.serviceReady) {
                    AccountAccessor accountAccessor = (AccountAccessor) connected.accountAccessor;
                    if (accountAccessor != null) {
                        connection.getRemoteService(accountAccessor, (Set) connected.scopes);
                    }
                }
            } else {
                disconnected.onConnectionFailed(failure, null);
            }
            return;
        }
        case 27:
        {
            // Delivers the pending listener event to one client. threadChecker.check() runs first.
            // Then the client lock and the ListenerSet monitor are taken, always nested in that
            // order.
            final ClientImpl clientImpl = (ClientImpl) (Client) this.payload;
            clientImpl.threadChecker.check();
            synchronized (clientImpl.lock) {
                synchronized (((ListenerSet) this.target)) {
                    ListenerRegistry registry = ((ListenerSet) this.target).registry;
                    final Client client = (Client) this.payload;
                    registry.getClass();
                    // The event is delivered only if the registry still holds an entry for this
                    // client under the default dispatch policy. Whether or not it is delivered,
                    // the set is released afterwards.
                    if (registry.entries.contains(new ListenerEntry(client, DispatchPolicies.DEFAULT))) {
                        final ListenerSet listenerSet = (ListenerSet) this.target;
                        try {
                            ListenerEvent pendingEvent = listenerSet.pendingEvent;
                            ((ClientImpl) client).deliver(pendingEvent, 5);
                        } catch (Throwable e) {
                            // Any throwable from delivery, including an Error, is rethrown wrapped
                            // in ListenerException, so callers see a single exception type.
                            throw new ListenerException(e);
                        }
                    }
                    ((ListenerSet) this.target).release();
                }
            }
            return;
        }
        // Feeds target to the ValueConsumer held in payload. The consumer decides what the value
        // means.
        case 26:
        {
            ((ValueConsumer) this.payload).accept(this.target);
            return;
        }
        case 25:
        {
            // Puts the work item on the queue. If the wait is interrupted, the thread's interrupt
            // flag is set again rather than swallowed, so code further up can still see the
            // interrupt.
            try {
                ((WorkQueue) this.target).queue.put((WorkItem) this.payload);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        case 24:
        {
            // Calls the waiter's ready callback once its Realm has reached a requested version, or
            // defers the check until a later transaction.
            final RealmWaiter waiter = (RealmWaiter) this.target;
            // When the realm's s() check is true, the callback fires at once and no versions are
            // compared.
            final boolean closed = ((N_2) waiter.realm).s();
            final RealmReadyCallback readyCallback = (RealmReadyCallback) waiter.readyCallback;
            if (closed) {
                readyCallback.onReady();
            } else {
                final io.realm.e_2 realm = (N_2) waiter.realm;
                final v_2 versionID = realm.c0.getVersionID();
                // The requested version comes from payload. A null value is rejected with
                // IllegalArgumentException, not treated as already reached.
                final v_2 requested = (v_2) this.payload;
                if (requested != null) {
                    final long q = versionID.q;
                    final long q2 = requested.q;
                    // Only a current q strictly below the requested q defers. For example, current
                    // 5 with requested 7 registers a transaction callback, while 7 with 7, or 8
                    // with 7, calls onReady immediately.
                    if (q <= q2 && q < q2) {
                        // The deferred work is a DeferredTask built from this runner with code 22,
                        // added to the realm notifier's transaction callbacks instead of
                        // signalling ready now.
                        realm.c0.realmNotifier.addTransactionCallback(new DeferredTask(this, 22));
                    } else {
                        readyCallback.onReady();
                    }
                } else {
                    versionID.getClass();
                    throw new IllegalArgumentException("Version cannot be compared to a null value.");
                }
            }
            return;
        }
        // Removes the LifecycleTracker from the Application's activity lifecycle callbacks, so it
        // gets no further activity events.
        case 23:
        {
            ((Application) this.payload).unregisterActivityLifecycleCallbacks((LifecycleTracker) this.target);
            return;
        }
        // Attaches a fixed debug message to the ConfigError before passing it to the handler, so
        // the handler always receives an error that carries that message.
        case 22:
        {
            ((ConfigError) this.payload).setDebugMessage("Illegal operation - `CopilotConnect/Sphere` operations are illegal to perform when using `YourOwn` ManageType configuration");
            ((ErrorHandler) this.target).handle((ConfigError) this.payload);
            return;
        }
        case 21:
        {
            // Runs one GATT command. Any Exception it throws is logged with the device name and
            // the connection is disconnected. Errors are not caught here and propagate.
            try {
                ((Runnable) this.payload).run();
            } catch (Exception e) {
                final GattCommunicator connection = (GattCommunicator) this.target;
                DebugLog.INSTANCE.error("Command exception for device '%s'", new Object[] { connection.device.getName() });
                connection.disconnect();
            }
            return;
        }
        case 20:
        {
            // Opens a GATT connection to the communicator's device. The payload string appears
            // only in the debug log line, next to the device name.
            final GattCommunicator connection = (GattCommunicator) this.target;
            DebugLog.INSTANCE.debug("Connect to '%s' (%s) using TRANSPORT_LE", new Object[] { connection.device.getName(), (String) this.payload });
            BluetoothDevice bluetoothDevice2 = connection.device;
            Context context = connection.context;
            GattEventCallback callback = connection.gattCallback;
            // From API 23 the connection is made with TRANSPORT_LE. Older versions use connectGatt
            // with autoConnect false, meaning a direct connection attempt.
            connection.gatt = ((Build.VERSION.SDK_INT) >= 23 ? bluetoothDevice2.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE) : bluetoothDevice2.connectGatt(context, false, callback));
            // The start time uses elapsedRealtime, so later comparisons against it are not
            // affected by wall-clock changes.
            connection.connectStartTime = SystemClock.elapsedRealtime();
            final String name = connection.device.getName();
            // A task scheduled earlier is removed from the handler before the new one is posted,
            // so repeated connects do not leave an older task pending.
            if (connection.scheduledTask != null) {
                connection.mainHandler.removeCallbacks((Runnable) connection.scheduledTask);
                connection.scheduledTask = null;
            }
            // The replacement task is a FutureCallbackTask with code 17 that carries the device
            // name. It is posted to the main handler to run 35000 ms, that is 35 seconds, after
            // the connect call.
            connection.scheduledTask = new FutureCallbackTask(17, connection, name, false);
            connection.mainHandler.postDelayed((Runnable) connection.scheduledTask, 35000L);
            return;
        }
        case 19:
        {
            // Runs the Callable and completes the PendingTask with its result. Exceptions are
            // stored as they are. Any other Throwable, such as an Error, is wrapped in
            // RuntimeException, so the task completes either way.
            final PendingTask source = (PendingTask) this.payload;
            try {
                source.setResult(((Callable) this.target).call());
            } catch (Exception e) {
                source.setException(e);
            } catch (Throwable t) {
                source.setException(new RuntimeException(t));
            }
            return;
        }
        case 18:
        {
            // Passes the finished task's result to the success listener while holding the holder's
            // lock. If the listener field is null, nothing is called and the result is not kept.
            synchronized (((ListenerHolder) this.target).lock) {
                final ResultListener container2 = (ResultListener) ((ListenerHolder) this.target).listener;
                if (container2 != null) {
                    container2.onResult(((ObservableTask) this.payload).getResult());
                }
            }
            return;
        }
        case 17:
        {
            // Same pattern for a completion callback, which receives the task object itself rather
            // than its result, again only under the holder lock and only if one is set.
            synchronized (((ListenerHolder) this.target).lock) {
                final CompletionCallback container = (CompletionCallback) ((ListenerHolder) this.target).listener;
                if (container != null) {
                    container.onComplete((ObservableTask) this.payload);
                }
            }
            return;
        }
        case 16:
        {
            // Carries a source task through a continuation into the runner's result task. A
            // canceled source cancels the result and never calls the continuation.
            if (((PendingTask) (ObservableTask) this.payload).canceled) {
                ((ContinuationRunner) this.target).result.setCanceled();
            } else {
                final Object onSuccessTask;
                try {
                    // The continuation receives the source task, and whatever it returns becomes
                    // the result, including null.
                    onSuccessTask = ((ContinuationRunner) this.target).continuation.then((ObservableTask) this.payload);
                } catch (WrappedExecutionException onSuccessTask2) {
                    // A WrappedExecutionException is unwrapped when its cause is an Exception, so
                    // the result carries the underlying failure. Otherwise the wrapper itself is
                    // stored.
                    if (onSuccessTask2.getCause() instanceof Exception) {
                        ((ContinuationRunner) this.target).result.setException((Exception) onSuccessTask2.getCause());
                    } else {
                        ((ContinuationRunner) this.target).result.setException(onSuccessTask2);
                    }
                    return;
                } catch (Exception ex) {
                    ((ContinuationRunner) this.target).result.setException(ex);
                    return;
                }
                ((ContinuationRunner) this.target).result.setResult(onSuccessTask);
            }
            return;
        }
        // Emits Kotlin's Unit to the sink as a signal that carries no value.
        case 15:
        {
            Unit unit = Unit.INSTANCE;
            ((Emitter) this.payload).emit((Sink) this.target, unit);
            return;
        }
        // Hands the model in payload to the presenter in target through the static present method.
        case 14:
        {
            Presenter.present((Presenter) this.target, (Model) this.payload);
            return;
        }
        case 13:
        {
            // Handles the measurement service disconnecting. The service reference is cleared, the
            // component name is logged and a new connection is requested. If the service was
            // already null, nothing happens.
            final ServiceClient client = ((MeasurementConnection) this.target).client;
            client.checkOnWorkerThread();
            if (client.service != null) {
                client.service = null;
                client.getLogger().verbose.logValue((ComponentName) this.payload, "Disconnected from device MeasurementService");
                client.checkOnWorkerThread();
                client.connectIfNeeded();
                return;
            }
            return;
        }
        case 12:
        {
            final MeasurementConnection connection = (MeasurementConnection) this.target;
            // Under the connection's monitor, the connecting flag is cleared in every case. Only a
            // client that is not already connected stores the new service, records activity and
            // runs its queued tasks, so a second connected callback does not replace a live
            // service.
            synchronized (connection) {
                connection.connecting = false;
                if (!connection.client.isConnected()) {
                    connection.client.getLogger().verbose.log("Connected to service");
                    final ServiceClient client = connection.client;
                    final MeasurementService service = (MeasurementService) this.payload;
                    client.checkOnWorkerThread();
                    Preconditions.checkNotNull(service);
                    client.service = service;
                    client.recordActivity();
                    client.runPendingTasks();
                }
            }
            return;
        }
        case 11:
        {
            final AppMetadata metadata = (AppMetadata) this.payload;
            // Sends measurementEnabled with the app metadata. A missing service or a
            // RemoteException is only logged, and this job does not retry.
            final ServiceClient client = (ServiceClient) this.target;
            final MeasurementService service = client.service;
            if (service == null) {
                client.getLogger().error.log("Failed to send measurementEnabled to service");
                return;
            }
            try {
                Preconditions.checkNotNull(metadata);
                service.sendMeasurementEnabled(metadata);
                client.recordActivity();
                return;
            } catch (RemoteException ex3) {
                client.getLogger().error.logValue(ex3, "Failed to send measurementEnabled to the service");
                return;
            }
        }
        case 10:
        {
            final ServiceClient client = (ServiceClient) this.target;
            final MeasurementService service = client.service;
            if (service == null) {
                client.getLogger().error.log("Failed to send current screen to service");
                return;
            }
            try {
                final ScreenInfo screen = (ScreenInfo) this.payload;
                // A null screen sends id 0 with a null name and class. Both forms also pass the
                // host context's package name.
                if (screen == null) {
                    service.setCurrentScreen(0L, null, null, ((MeasurementRuntime) client.host).context.getPackageName());
                }
                else {
                    service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, ((MeasurementRuntime) client.host).context.getPackageName());
                }
                client.recordActivity();
                return;
            }
            catch (RemoteException ex2) {
                client.getLogger().error.logValue(ex2, "Failed to send current screen to the service");
                return;
            }
        }
        case 9:
        {
            final MeasurementUtils utils = ((AppMeasurementDynamiteService) this.target).c.utils;
            MeasurementRuntime.ensureReady(utils);
            final MeasurementRuntime runtime = ((AppMeasurementDynamiteService) this.target).c;
            // Reports the runtime's measurement-enabled flag through the payload receiver. A null
            // flag is reported as false.
            utils.returnBoolean(((W_2) this.payload), runtime.measurementEnabledFlag != null && runtime.measurementEnabledFlag.booleanValue());
            return;
        }
        case 8:
        {
            final Component component = (EventManager) this.target;
            // Stores a DMA consent proposal only if its source outranks the stored one according
            // to ConsentSettings.isHigherPrecedence. The stored settings are parsed from the
            // dma_consent_settings preference.
            final MeasurementPrefs prefs = component.getPrefs();
            prefs.checkOnWorkerThread();
            prefs.checkOnWorkerThread();
            final String key = "dma_consent_settings";
            final DmaConsentSettings stored = DmaConsentSettings.parse(prefs.getPreferences().getString(key, null));
            final DmaConsentSettings proposed = (DmaConsentSettings) this.payload;
            if (ConsentSettings.isHigherPrecedence(proposed.source, stored.source)) {
                final SharedPreferences.Editor editor = prefs.getPreferences().edit();
                editor.putString(key, proposed.serialized);
                editor.apply();
                component.getLogger().verbose.logValue(proposed, "Setting DMA consent(FE)");
                final MeasurementRuntime runtime = (MeasurementRuntime) component.host;
                final ServiceClient client = runtime.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                // Local services, and remote ones reporting service version 241200 or higher, get
                // a queued ConsentTask. Older remote services get updateConsent(false) instead.
                if (!client.isRemoteService() || client.getUtils().getServiceVersion() >= 241200) {
                    final ServiceClient client2 = runtime.getServiceClient();
                    client2.checkOnWorkerThread();
                    client2.checkInitialized();
                    final ConsentTask task = new ConsentTask(0);
                    task.subject = client2;
                    client2.enqueue(task);
                }
                else {
                    runtime.getServiceClient().updateConsent(false);
                }
            }
            else {
                // A proposal that does not outrank the stored source is only logged with its
                // source. Nothing is written, and the service is not told.
                final MeasurementLogger logger = component.getLogger();
                final Integer source = proposed.source;
                logger.info.logValue(source, "Lower precedence consent source ignored, proposed source");
            }
            return;
        }
        case 7:
        {
            // Looks up the app config value on this thread and hands it back through the
            // AtomicReference. notify runs in finally while the reference's monitor is held, so a
            // thread waiting on it wakes even if the lookup throws.
            synchronized ((AtomicReference) this.payload) {
                try {
                    final AtomicReference atomicReference = (AtomicReference) this.payload;
                    final MeasurementRuntime runtime = (MeasurementRuntime) ((EventManager) this.target).host;
                    final String appId = runtime.getAppInfo().getAppId();
                    final Flag flag = Flags.APP_CONFIG_VALUE;
                    final MeasurementConfig config = runtime.config;
                    final Object o = config.getString(appId, flag);
                    atomicReference.set(o);
                }
                finally {
                    ((AtomicReference) this.payload).notify();
                }
            }
            return;
        }
        case 6:
        {
            final EventManager eventManager = (EventManager) this.target;
            final Component sessionHelper = eventManager.getSessionHelper();
            Long l;
            // A session id is returned only when analytics storage consent is granted, the session
            // has not timed out at the current wall-clock time, and the stored id is non-zero. For
            // example, a stored id of 0 produces null.
            if (sessionHelper.getPrefs().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                final MeasurementPrefs prefs = sessionHelper.getPrefs();
                ((MeasurementRuntime) sessionHelper.host).clock.getClass();
                if (!prefs.isSessionTimedOut(System.currentTimeMillis()) && sessionHelper.getPrefs().sessionIdPref.get() != 0L) {
                    l = sessionHelper.getPrefs().sessionIdPref.get();
                }
                else {
                    l = null;
                }
            }
            else {
                sessionHelper.getLogger().notice.log("Analytics storage consent denied; will not get session id");
                l = null;
            }
            final MeasurementRuntime runtime = (MeasurementRuntime) eventManager.host;
            final W_2 receiver = (W_2) this.payload;
            // A found id is returned through utils.returnLong. Otherwise null is passed to the
            // receiver's e method, and a RemoteException from that call is logged rather than
            // thrown.
            if (l != null) {
                final MeasurementUtils utils = runtime.utils;
                MeasurementRuntime.ensureReady(utils);
                utils.returnLong(receiver, l);
            }
            else {
                try {
                    receiver.e(null);
                }
                catch (RemoteException e) {
                    final MeasurementLogger logger = runtime.logger;
                    MeasurementRuntime.ensureActive(logger);
                    logger.error.logValue(e, "getSessionId failed with exception");
                }
            }
            return;
        }
        case 5:
        {
            // Here payload is the EventManager and target is the new instance key, the reverse of
            // most other measurement cases.
            final MeasurementRuntime runtime = (MeasurementRuntime) ((EventManager) this.payload).host;
            final AppInfo appInfo = runtime.getAppInfo();
            final String n2 = appInfo.instanceKey;
            final String s2 = (String) this.target;
            // App info is reset only when an existing key is replaced by a different value. "a" to
            // "b" resets, "a" to null resets, but null to "b" and "a" to "a" do not. The new key
            // is stored in every case.
            final boolean changed = n2 != null && !n2.equals(s2);
            appInfo.instanceKey = s2;
            if (changed) {
                runtime.getAppInfo().reset();
            }
            return;
        }
        case 4:
        {
            // Sets or clears the event interceptor, on the worker thread and after the event
            // manager has been initialized.
            final EventManager eventManager = ((AppMeasurementDynamiteService) this.target).c.eventManager;
            MeasurementRuntime.ensureInitialized(eventManager);
            eventManager.checkOnWorkerThread();
            eventManager.checkInitialized();
            final ManagerCallback interceptor = (ManagerCallback) this.payload;
            // Clearing with null is always allowed, and so is setting the same interceptor again.
            // A different non-null interceptor fails checkState when one is already set.
            if (interceptor != null) {
                final ManagerCallback current = eventManager.eventInterceptor;
                if (interceptor != current) {
                    Preconditions.checkState("EventInterceptor already set.", current == null);
                }
            }
            eventManager.eventInterceptor = interceptor;
            return;
        }
        case 3:
        {
            // Start-up sequence on the worker thread. It builds the runtime's components,
            // initializes each one once, applies default consent, prepares uploading, and sets the
            // prefs init flag last.
            final MeasurementRuntime runtime = (MeasurementRuntime) this.target;
            final Worker worker = runtime.worker;
            MeasurementRuntime.ensureActive(worker);
            worker.checkOnWorkerThread();
            // A new metadata store, app info, session tracker and service client are created and
            // initialized before utils, prefs and the app info receive their one-time
            // onInitialize.
            final MetadataStore metadataStore = new MetadataStore(runtime);
            metadataStore.start();
            runtime.metadataStore = metadataStore;
            final InitParams params = (InitParams) this.payload;
            final long gmpVersion = params.gmpVersion;
            final AppInfo appInfo = new AppInfo(runtime);
            // The new app info starts with no instance key and a zero timestamp, and takes its GMP
            // version from the init parameters.
            appInfo.lastTimestamp = 0L;
            appInfo.instanceKey = null;
            appInfo.gmpVersion = gmpVersion;
            appInfo.initialize();
            runtime.appInfo = appInfo;
            final SessionTracker sessionTracker = new SessionTracker(runtime);
            sessionTracker.initialize();
            runtime.sessionTracker = sessionTracker;
            final ServiceClient serviceClient = new ServiceClient(runtime);
            serviceClient.initialize();
            runtime.serviceClient = serviceClient;
            final MeasurementUtils utils = runtime.utils;
            // utils, prefs and app info each throw "Can't initialize twice" if already
            // initialized, so this job can run only once per runtime. Each successful step
            // increments the runtime's initializedCount.
            if (utils.initialized) {
                throw new IllegalStateException("Can't initialize twice");
            }
            utils.onInitialize();
            ((MeasurementRuntime) utils.host).initializedCount.incrementAndGet();
            utils.initialized = true;
            final MeasurementPrefs prefs = runtime.prefs;
            if (prefs.initialized) {
                throw new IllegalStateException("Can't initialize twice");
            }
            prefs.onInitialize();
            ((MeasurementRuntime) prefs.host).initializedCount.incrementAndGet();
            prefs.initialized = true;
            final AppInfo currentAppInfo = runtime.appInfo;
            if (currentAppInfo.initialized) {
                throw new IllegalStateException("Can't initialize twice");
            }
            currentAppInfo.onInitialize();
            ((MeasurementRuntime) currentAppInfo.host).initializedCount.incrementAndGet();
            currentAppInfo.initialized = true;
            final MeasurementLogger logger = runtime.logger;
            MeasurementRuntime.ensureActive(logger);
            final Long version = 97001L;
            final LogChannel info = logger.info;
            info.logValue(version, "App measurement initialized, version");
            MeasurementRuntime.ensureActive(logger);
            info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
            final String appId = appInfo.getAppId();
            final boolean noCustomAppId = TextUtils.isEmpty(runtime.customAppId);
            final MeasurementConfig config = runtime.config;
            if (noCustomAppId) {
                String message;
                if (utils.isDebugApp(appId, config.debugAppId)) {
                    MeasurementRuntime.ensureActive(logger);
                    message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                }
                else {
                    MeasurementRuntime.ensureActive(logger);
                    message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                            + appId;
                }
                info.log(message);
            }
            MeasurementRuntime.ensureActive(logger);
            logger.debug.log("Debug-level message logging enabled");
            final int componentCount = runtime.componentCount;
            final AtomicInteger initializedCount = runtime.initializedCount;
            // If the declared component count differs from initializedCount, both numbers are
            // logged as an error. Start-up continues and initialized is still set to true.
            if (componentCount != initializedCount.get()) {
                MeasurementRuntime.ensureActive(logger);
                final Integer expected = runtime.componentCount;
                final Integer actual = initializedCount.get();
                logger.error.logValues(expected, "Not all components initialized", actual);
            }
            runtime.initialized = true;
            final d0_2 launchParams = params.launchParams;
            final Worker worker2 = runtime.worker;
            MeasurementRuntime.ensureActive(worker2);
            worker2.checkOnWorkerThread();
            b4_2.a();
            // With APP_RECEIVER enabled and a trigger URI flag of 1, a TriggerReceiver for
            // TRIGGERS_AVAILABLE is registered. The helper depends on SDK level: 33 and up, 26 and
            // up, or plain registerReceiver below 26.
            if (config.isEnabled(null, Flags.APP_RECEIVER)) {
                MeasurementRuntime.ensureReady(utils);
                utils.checkOnWorkerThread();
                if (utils.getTriggerUriFlag() == 1L) {
                    utils.checkOnWorkerThread();
                    final IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    final MeasurementRuntime host = (MeasurementRuntime) utils.host;
                    final TriggerReceiver receiver = new TriggerReceiver(1, host, false);
                    final Context context = host.context;
                    final int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 33) {
                        ReceiverRegistrar33.register(context, receiver, intentFilter, null, null, 2);
                    }
                    else if (sdk >= 26) {
                        ReceiverRegistrar26.register(context, receiver, intentFilter, null, null, 2);
                    }
                    else {
                        context.registerReceiver(receiver, intentFilter, null, null);
                    }
                    utils.getLogger().debug.log("Registered app receiver");
                }
            }
            MeasurementRuntime.ensureReady(prefs);
            ConsentSettings storedConsent = prefs.getConsentSettings();
            Z2_2.a();
            final Flag manifestConsentFlag = Flags.MANIFEST_CONSENT_STATUS;
            final boolean readConsentStatus = config.isEnabled(null, manifestConsentFlag);
            final ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
            final ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
            final long startTime = runtime.startTime;
            final EventManager eventManager = runtime.eventManager;
            final int storedSource = storedConsent.source;
            ConsentSettings defaultConsent;
            ConsentSettings resetConsent;
            // Default consent for ad and analytics storage comes from manifest consent statuses
            // when MANIFEST_CONSENT_STATUS is enabled, and from boolean config values otherwise.
            // Both branches make the same three-way choice.
            if (readConsentStatus) {
                final ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                final ConsentStatus analytics = config.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                // First choice: if either manifest value is set and the stored consent may be
                // overridden by source -10, those values become the default at source -10.
                if ((adStorage != uninitialized || analytics != uninitialized) && prefs.canOverrideConsent(-10)) {
                    final EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_STORAGE, adStorage);
                    map.put(analyticsStorage, analytics);
                    defaultConsent = new ConsentSettings(map, -10);
                }
                else if (TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId())
                        || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 30 && storedSource != 30 && storedSource != 40) {
                    Bundle bundle;
                    // Second choice: the launch bundle at source 30. It is used only with no GMP
                    // app id, a non-null bundle, permission to override at 30, and at least one
                    // value set in the bundle. Otherwise there is no default.
                    if (!TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId()) || launchParams == null || (bundle = launchParams.e0) == null || !prefs.canOverrideConsent(30)
                            || !(defaultConsent = ConsentSettings.fromBundle(30, bundle)).isSet()) {
                        defaultConsent = null;
                    }
                }
                else {
                    // Third choice: with a GMP app id and a stored source of 0, 10, 30 or 40, a
                    // consent with both values null is applied at source -10 and no default is
                    // kept. For example, a stored source of 30 with an app id present lands here.
                    MeasurementRuntime.ensureInitialized(eventManager);
                    resetConsent = new ConsentSettings((Boolean) null, (Boolean) null, -10);
                    eventManager.applyConsent(resetConsent, startTime, false);
                    defaultConsent = null;
                }
            }
            else {
                final Boolean adStorage = config.getBoolean("google_analytics_default_allow_ad_storage");
                final Boolean analytics = config.getBoolean("google_analytics_default_allow_analytics_storage");
                // In this branch a null Boolean means the key is absent, playing the role of
                // UNINITIALIZED in the manifest branch above.
                if ((adStorage != null || analytics != null) && prefs.canOverrideConsent(-10)) {
                    defaultConsent = new ConsentSettings(adStorage, analytics, -10);
                }
                else if (TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId())
                        || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 30 && storedSource != 30 && storedSource != 40) {
                    Bundle bundle;
                    if (!TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId()) || launchParams == null || (bundle = launchParams.e0) == null || !prefs.canOverrideConsent(30)
                            || !(defaultConsent = ConsentSettings.fromBundle(30, bundle)).isSet()) {
                        defaultConsent = null;
                    }
                }
                else {
                    MeasurementRuntime.ensureInitialized(eventManager);
                    resetConsent = new ConsentSettings((Boolean) null, (Boolean) null, -10);
                    eventManager.applyConsent(resetConsent, startTime, false);
                    defaultConsent = null;
                }
            }
            // A chosen default is applied using the PRIORITIZE_CONSENT setting and replaces the
            // stored consent passed on. applyStoredConsent then runs whether or not a default was
            // found.
            if (defaultConsent != null) {
                MeasurementRuntime.ensureInitialized(eventManager);
                eventManager.applyConsent(defaultConsent, startTime, config.isEnabled(null, Flags.PRIORITIZE_CONSENT));
                storedConsent = defaultConsent;
            }
            MeasurementRuntime.ensureInitialized(eventManager);
            eventManager.applyStoredConsent(storedConsent);
            prefs.checkOnWorkerThread();
            // The DMA consent source is read from the stored dma_consent_settings, and each DMA
            // default below is tested against it before being applied.
            final int dmaSource = DmaConsentSettings.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
            Z2_2.a();
            dmaConsent: {
                DmaConsentSettings dmaSettings;
                boolean prioritize;
                if (config.isEnabled(null, manifestConsentFlag)) {
                    final ConsentStatus adPersonalization = config.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                    // The manifest ad-personalization value is only logged here and is not applied
                    // as consent.
                    if (adPersonalization != uninitialized) {
                        MeasurementRuntime.ensureActive(logger);
                        logger.verbose.logValue(adPersonalization, "Default ad personalization consent from Manifest");
                    }
                    final ConsentStatus adUserData = config.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                    // A set ad-user-data value is applied at source -10 when that outranks the
                    // stored DMA source. It then breaks out, so no later DMA default runs.
                    if (adUserData != uninitialized && ConsentSettings.isHigherPrecedence(-10, dmaSource)) {
                        MeasurementRuntime.ensureInitialized(eventManager);
                        final EnumMap map = new EnumMap<>(ConsentType.class);
                        map.put(ConsentType.AD_USER_DATA, adUserData);
                        eventManager.applyDmaConsent(new DmaConsentSettings(map, -10, null, null), config.isEnabled(null, Flags.PRIORITIZE_CONSENT));
                        break dmaConsent;
                    }
                }
                else {
                    final Boolean adUserData = config.getBoolean("google_analytics_default_allow_ad_user_data");
                    if (adUserData != null && ConsentSettings.isHigherPrecedence(-10, dmaSource)) {
                        MeasurementRuntime.ensureInitialized(eventManager);
                        dmaSettings = new DmaConsentSettings(adUserData, -10, null, null);
                        prioritize = config.isEnabled(null, Flags.PRIORITIZE_CONSENT);
                        eventManager.applyDmaConsent(dmaSettings, prioritize);
                        break dmaConsent;
                    }
                }
                // With no GMP app id, or with a stored DMA source other than 0 and 30, the launch
                // bundle may supply DMA consent and the allow_personalized_ads property. Otherwise
                // a DMA consent with all values null is applied at -10.
                if (TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId()) || dmaSource != 0 && dmaSource != 30) {
                    bundleConsent: {
                        if (TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId()) && launchParams != null) {
                            final Bundle bundle = launchParams.e0;
                            if (bundle != null && ConsentSettings.isHigherPrecedence(30, dmaSource)) {
                                final DmaConsentSettings fromBundle = DmaConsentSettings.fromBundle(30, bundle);
                                final Iterator iterator = fromBundle.statuses.values().iterator();
                                // Apply only when the bundle sets at least one status
                                do {
                                    // The loop stops at the first status that is not
                                    // UNINITIALIZED. If every status is UNINITIALIZED, or there
                                    // are none, the bundle consent is skipped.
                                    if (!iterator.hasNext()) {
                                        break bundleConsent;
                                    }
                                } while ((ConsentStatus) iterator.next() == uninitialized);
                                MeasurementRuntime.ensureInitialized(eventManager);
                                eventManager.applyDmaConsent(fromBundle, config.isEnabled(null, Flags.PRIORITIZE_CONSENT));
                            }
                        }
                    }
                    if (TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId()) && launchParams != null) {
                        final Bundle bundle = launchParams.e0;
                        // The personalized-ads user property is set from the bundle only when
                        // personalizedAdsPref holds no value yet, and only if the bundle provides
                        // one.
                        if (bundle != null && prefs.personalizedAdsPref.get() == null) {
                            final Boolean allowPersonalizedAds = DmaConsentSettings.getAdPersonalization(bundle);
                            if (allowPersonalizedAds != null) {
                                MeasurementRuntime.ensureInitialized(eventManager);
                                final String value = allowPersonalizedAds.toString();
                                eventManager.setUserProperty(launchParams.c0, "allow_personalized_ads", value, false);
                            }
                        }
                    }
                }
                else {
                    MeasurementRuntime.ensureInitialized(eventManager);
                    dmaSettings = new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null);
                    prioritize = config.isEnabled(null, Flags.PRIORITIZE_CONSENT);
                    eventManager.applyDmaConsent(dmaSettings, prioritize);
                }
            }
            final Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
            // A missing google_analytics_tcf_data_enabled value counts as enabled, so only an
            // explicit false skips TCF setup.
            if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                MeasurementRuntime.ensureActive(logger);
                logger.debug.log("TCF client enabled.");
                MeasurementRuntime.ensureInitialized(eventManager);
                eventManager.checkOnWorkerThread();
                eventManager.getLogger().debug.log("Register tcfPrefChangeListener.");
                // The TCF task and preference listener are created once per event manager and
                // reused on later calls. The listener is registered on the default shared
                // preferences, and TCF data is refreshed immediately.
                if (eventManager.prefListener == null) {
                    final MeasurementRuntime host = (MeasurementRuntime) eventManager.host;
                    eventManager.tcfTask = new TcfTask(eventManager, host, 1);
                    final PrefChangeListener listener = new PrefChangeListener();
                    listener.owner = eventManager;
                    eventManager.prefListener = listener;
                }
                eventManager.getPrefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(eventManager.prefListener);
                MeasurementRuntime.ensureInitialized(eventManager);
                eventManager.refreshTcf();
            }
            final LongPref firstOpen = prefs.firstOpenTime;
            // First-open time is written only while it is still 0, and it takes the runtime start
            // time.
            if (firstOpen.get() == 0L) {
                MeasurementRuntime.ensureActive(logger);
                final Long firstOpenTime = startTime;
                logger.verbose.logValue(firstOpenTime, "Persisting first open");
                firstOpen.set(startTime);
            }
            MeasurementRuntime.ensureInitialized(eventManager);
            final ReferrerState referrerState = eventManager.referrerState;
            // A referrer state that is both pending and ready has its stored referrer preference
            // cleared.
            if (referrerState.isPending() && referrerState.isReady()) {
                final MeasurementPrefs referrerPrefs = referrerState.runtime.prefs;
                MeasurementRuntime.ensureReady(referrerPrefs);
                referrerPrefs.referrerPref.set(null);
            }
            upload: {
                // When uploading is impossible but measurement is enabled, each missing permission
                // is logged. The receiver and service checks are also logged, except for instant
                // apps and local services.
                if (!runtime.canUpload()) {
                    if (runtime.isEnabled()) {
                        MeasurementRuntime.ensureReady(utils);
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            MeasurementRuntime.ensureActive(logger);
                            logger.error.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementRuntime.ensureActive(logger);
                            logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        final Context context = runtime.context;
                        if (!PackageInspector.from(context).isInstantApp() && !config.isServiceLocal()) {
                            if (!MeasurementUtils.isReceiverEnabled(context)) {
                                MeasurementRuntime.ensureActive(logger);
                                logger.error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!MeasurementUtils.isServiceEnabled(context)) {
                                MeasurementRuntime.ensureActive(logger);
                                logger.error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementRuntime.ensureActive(logger);
                        logger.error.log("Uploading is not possible. App measurement disabled");
                    }
                }
                else {
                    final boolean noGmpAppId = TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId());
                    final StringPref appInstanceIdPref = prefs.appInstanceIdPref;
                    // The app-id block runs when a GMP app id exists, or when there is none but an
                    // AdMob app id is set. Otherwise the stored ids are left untouched.
                    appIds: {
                        if (noGmpAppId) {
                            final AppInfo currentInfo = runtime.getAppInfo();
                            currentInfo.checkInitialized();
                            if (TextUtils.isEmpty(currentInfo.adMobAppId)) {
                                break appIds;
                            }
                        }
                        runtime.verify();
                        final String gmpAppId = runtime.getAppInfo().getGmpAppId();
                        prefs.checkOnWorkerThread();
                        final String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                        final AppInfo currentInfo = runtime.getAppInfo();
                        currentInfo.checkInitialized();
                        final String adMobAppId = currentInfo.adMobAppId;
                        prefs.checkOnWorkerThread();
                        // When the stored and current ids no longer match, all preferences are
                        // cleared except measurement_enabled, which is read first and written back
                        // if it existed. App data is then reset, the service reconnected, first
                        // open set to the start time, and the app instance id cleared.
                        if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, adMobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                            MeasurementRuntime.ensureActive(logger);
                            logger.info.log("Rechecking which service to use due to a GMP App Id change");
                            prefs.checkOnWorkerThread();
                            prefs.checkOnWorkerThread();
                            Boolean value;
                            if (prefs.getPreferences().contains("measurement_enabled")) {
                                value = prefs.getPreferences().getBoolean("measurement_enabled", true);
                            }
                            else {
                                value = null;
                            }
                            final SharedPreferences.Editor edit = prefs.getPreferences().edit();
                            edit.clear();
                            edit.apply();
                            if (value != null) {
                                prefs.checkOnWorkerThread();
                                final SharedPreferences.Editor edit2 = prefs.getPreferences().edit();
                                edit2.putBoolean("measurement_enabled", value);
                                edit2.apply();
                            }
                            runtime.getMetadataStore().resetAppData();
                            runtime.serviceClient.disconnect();
                            runtime.serviceClient.connectIfNeeded();
                            firstOpen.set(startTime);
                            appInstanceIdPref.set(null);
                        }
                        // The current GMP and AdMob ids are saved after the comparison, so the
                        // next start compares against them.
                        final String newGmpAppId = runtime.getAppInfo().getGmpAppId();
                        prefs.checkOnWorkerThread();
                        final SharedPreferences.Editor edit3 = prefs.getPreferences().edit();
                        edit3.putString("gmp_app_id", newGmpAppId);
                        edit3.apply();
                        final AppInfo latestInfo = runtime.getAppInfo();
                        latestInfo.checkInitialized();
                        final String newAdMobAppId = latestInfo.adMobAppId;
                        prefs.checkOnWorkerThread();
                        final SharedPreferences.Editor edit4 = prefs.getPreferences().edit();
                        edit4.putString("admob_app_id", newAdMobAppId);
                        edit4.apply();
                    }
                    // Without analytics storage consent, the stored app instance id is cleared
                    // before being passed to the event manager.
                    if (!prefs.getConsentSettings().isGranted(analyticsStorage)) {
                        appInstanceIdPref.set(null);
                    }
                    MeasurementRuntime.ensureInitialized(eventManager);
                    eventManager.setAppInstanceId(appInstanceIdPref.get());
                    MeasurementRuntime.ensureReady(utils);
                    int remoteConfigPresent = 0;
                    // Probes for Remote Config by loading its class. If it is absent, any stored
                    // feature rollouts are logged as orphaned and cleared.
                    try {
                        ((MeasurementRuntime) utils.host).context.getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        remoteConfigPresent = 1;
                    }
                    catch (ClassNotFoundException ex) {
                        // Remote Config is an optional dependency
                    }
                    if (remoteConfigPresent == 0) {
                        final StringPref rolloutsPref = prefs.rolloutsPref;
                        if (!TextUtils.isEmpty(rolloutsPref.get())) {
                            MeasurementRuntime.ensureActive(logger);
                            logger.warn.log("Remote config removed with active feature rollouts");
                            rolloutsPref.set(null);
                        }
                    }
                    // The remaining upload steps need a GMP or AdMob app id and are skipped
                    // without one.
                    if (TextUtils.isEmpty(runtime.getAppInfo().getGmpAppId())) {
                        final AppInfo currentInfo = runtime.getAppInfo();
                        currentInfo.checkInitialized();
                        if (TextUtils.isEmpty(currentInfo.adMobAppId)) {
                            break upload;
                        }
                    }
                    final boolean enabled = runtime.isEnabled();
                    final SharedPreferences preferences = prefs.prefsFile;
                    // The deferred-collection flag is written only if it was never stored, or the
                    // prefs file is null, and collection is not deactivated in config. It stores
                    // the inverse of the enabled state.
                    if (preferences == null ? true : !preferences.contains("deferred_analytics_collection")) {
                        final Boolean deactivated = config.getBoolean("firebase_analytics_collection_deactivated");
                        if ((deactivated != null && deactivated.booleanValue() ? 1 : 0) == 0) {
                            prefs.setDeferredAnalyticsCollection(!enabled);
                        }
                    }
                    if (enabled) {
                        MeasurementRuntime.ensureInitialized(eventManager);
                        eventManager.onMeasurementEnabled();
                    }
                    // Starts the session timer, requests the app instance id into a fresh
                    // reference, then queues an AppLaunchTask carrying app metadata and the stored
                    // default event parameters.
                    final SessionManager sessionManager = runtime.sessionManager;
                    MeasurementRuntime.ensureInitialized(sessionManager);
                    sessionManager.timer.start();
                    runtime.getServiceClient().requestAppInstanceId(new AtomicReference<>());
                    final ServiceClient client = runtime.getServiceClient();
                    final Bundle bundle = prefs.defaultParamsPref.getBundle();
                    client.checkOnWorkerThread();
                    client.checkInitialized();
                    final AppMetadata metadata = client.buildAppMetadata(false);
                    client.enqueue(new AppLaunchTask(client, metadata, bundle));
                }
            }
            b4_2.a();
            // Under the same receiver conditions as above, a TriggerTask for the event manager
            // runs on its own new thread rather than on the worker.
            if (config.isEnabled(null, Flags.APP_RECEIVER)) {
                MeasurementRuntime.ensureReady(utils);
                utils.checkOnWorkerThread();
                if ((utils.getTriggerUriFlag() == 1L ? 1 : 0) != 0) {
                    MeasurementRuntime.ensureInitialized(eventManager);
                    final TriggerTask task = new TriggerTask(0);
                    task.subject = eventManager;
                    new Thread(task).start();
                }
            }
            // initFlag is set last, after consent, upload and trigger setup have finished.
            prefs.initFlag.set(true);
            return;
        }
        case 2:
        {
            ((ScheduledComponent) this.payload).prepare();
            // prepare() runs on every invocation. On the main thread this runner reposts itself to
            // the component's worker, so the rest runs on a second invocation there, which calls
            // prepare() again.
            if (ThreadUtils.isMainThread()) {
                ((ScheduledComponent) this.payload).getWorker().post(this);
            } else {
                // A non-zero scheduledAt marks a pending run. It is reset to 0 before execute, so
                // each scheduling executes at most once even if this runner is invoked again.
                final int pending = ((DelayedTask) this.target).scheduledAt != 0L ? 1 : 0;
                ((DelayedTask) this.target).scheduledAt = 0L;
                if (pending != 0) {
                    ((DelayedTask) this.target).execute();
                }
            }
            return;
        }
        case 1:
        {
            // Copies the input future's outcome into the chained future, waiting without being
            // interrupted. Cancellation becomes cancel(false), and the finally block clears
            // inputFuture whichever way the input finished.
            try {
                final ConfigSerializer future = (ChainedFuture) this.target;
                final Object value = FutureValues.getUninterruptibly((PendingResult) this.payload);
                future.set(value);
            } catch (CancellationException e) {
                ((ChainedFuture) this.target).cancel(false);
            } catch (ExecutionException e) {
                final ConfigSerializer future = (ChainedFuture) this.target;
                final Throwable cause = e.getCause();
                // The future gets the unwrapped cause, not the ExecutionException wrapper.
                future.setException(cause);
            } finally {
                ((ChainedFuture) this.target).inputFuture = null;
            }
            return;
        }
        case 0:
        {
            // Handles completion of a trigger URI registration future. getDone failures reach
            // onFailure with the unwrapped cause for an ExecutionException, or with the
            // RuntimeException or Error itself.
            final ManagerCallback callback = (ManagerCallback) this.target;
            final Future future = (Future) this.payload;
            done: {
                Throwable cause;
                try {
                    FutureResults.getDone(future);
                    break done;
                } catch (ExecutionException e) {
                    cause = e.getCause();
                } catch (RuntimeException e) {
                    cause = e;
                } catch (Error e) {
                    cause = e;
                }
                callback.onFailure(cause);
                return;
            }
            final EventManager eventManager = (EventManager) callback.owner;
            eventManager.checkOnWorkerThread();
            // With TRIGGER_URI_REGISTRATION enabled, the URI is saved into the stored trigger URI
            // array under its key, the state is set to 1, and the next URI is processed. With it
            // disabled, the registering flag is cleared and processing continues without saving.
            final boolean registrationEnabled = ((MeasurementRuntime) eventManager.host).config.isEnabled(null, Flags.TRIGGER_URI_REGISTRATION);
            final TriggerUri triggerUri = (TriggerUri) callback.subject;
            if (registrationEnabled) {
                final SparseArray array = eventManager.getPrefs().getTriggerUris();
                array.put(triggerUri.key, triggerUri.value);
                eventManager.getPrefs().setTriggerUris(array);
                eventManager.registeringTriggerUri = false;
                eventManager.triggerUriState = 1;
                eventManager.getLogger().debug.logValue(triggerUri.uri, "Successfully registered trigger URI");
                eventManager.processTriggerUris();
            } else {
                eventManager.registeringTriggerUri = false;
                eventManager.processTriggerUris();
                final MeasurementLogger logger = eventManager.getLogger();
                final String uri = triggerUri.uri;
                logger.debug.logValue(uri, "registerTriggerAsync ran. uri");
            }
            return;
        }
        }
    }


    /**
     * Default opcode 5 leaves payload and target null. Both must be assigned before run(), since
     * case 5 casts payload to EventManager and uses it.
     */
    public TaskRunner() {
        this.opcode = 5;
    }

    /**
     * For opcode 0 the text describes the callback held in target. Every other opcode uses
     * Object's default text.
     */
    @Override public String toString() {
        switch(this.opcode) {
        default:
            return super.toString();
        case 0:
        {
            final io.realm.internal.b_2 helper = new io.realm.internal.b_2(TaskRunner.class.getSimpleName());
            final com.google.android.gms.internal.measurement.x_2 part = new com.google.android.gms.internal.measurement.x_2(26);
            ((com.google.android.gms.internal.measurement.x_2) helper.Z).Y = part;
            helper.Z = part;
            part.X = (ManagerCallback) this.target;
            return helper.toString();
        }
        }
    }

    /**
     * Takes its arguments in payload, target order.
     */
    public TaskRunner(final int opcode2, final Object payload2, final Object target2) {
        this.opcode = opcode2;
        this.payload = payload2;
        this.target = target2;
    }

    /**
     * Sets the same fields, but takes target before payload. The boolean only selects this
     * overload and is not stored.
     */
    public TaskRunner(final int opcode2, final Object target2, final Object payload2, final boolean targetFirst) {
        this.opcode = opcode2;
        this.target = target2;
        this.payload = payload2;
    }
}
