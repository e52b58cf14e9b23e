/*
 * Runs one of many unrelated background jobs, chosen by an integer kind fixed at construction.
 * run() switches on taskKind and casts the untyped slots context, target and payload to the types
 * that kind expects, so each kind must be built with the matching constructor layout or run()
 * fails with a ClassCastException. The jobs cover measurement work (default event parameters,
 * events with optional EES rewriting, options, user properties, app instance id) and an HTTP fetch
 * whose outcome postNetworkResult re-posts to the measurement worker. They also cover paced report
 * sending, a BLE write, Volley delivery, Handler hand-off, piped stream writing, an animation
 * start and lifecycle replay.
 */
package app.nativelib;

import android.animation.ValueAnimator;
import android.app.job.JobParameters;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.L_2;
import com.google.android.gms.internal.measurement.O0_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.w_2;

import app.camera.CameraHelpers;
import app.camera.MultiModeTask;
import app.ble.GattCommunicator;
import app.pool.ValueConsumer;
import androidx.core.view.WindowInsetsAnimationCompat;
import app.view.tree.ViewTreeHelper;
import callbacks.DeviceConnectCallback;
import checks.Preconditions;
import dispatch.DispatchTask;
import lifecycle.LifecycleHelper;
import logging.AppLog;
import reportmodel.ReportData;
import reportqueue.ReportScheduler;
import reporttasks.ReportCallback;
import streams.ObjectWriter;
import streams.StreamPayload;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {

    /**
     * Picks the branch of run(). Values 0 to 15 each have a case, and any other value, such as the
     * 16 set by the lifecycle constructor, falls into the default lifecycle replay.
     */
    public final int taskKind;

    /**
     * Untyped slot whose type depends on taskKind, for example the Bundle in kind 0, the
     * NetworkClient in kind 5 and the LifecycleHelper in the default branch.
     */
    public Object context;

    /**
     * Second untyped slot: kinds 0 to 4 keep their EventProcessorHolder here, kind 5 the URL, and
     * kind 7 the AtomicReference that also serves as the lock.
     */
    public Object target;

    /**
     * Third untyped slot, usually what the job acts on, such as the app id string in kind 0, the
     * event in kind 3, the MultiModeTask in kind 5 or the saved-state key in the default branch.
     */
    public Object payload;

    public TaskRunner(int taskKind) {
        this.taskKind = taskKind;
    }

    /**
     * Builds kind 2, which hands the event and the string to logEvent once the checks report
     * ready.
     */
    public TaskRunner(EventProcessorHolder eventProcessorHolder, EventEntry eventEntry, String value) {
        this.taskKind = 2;
        this.context = eventEntry;
        this.payload = value;
        this.target = eventProcessorHolder;
    }

    /**
     * Builds kind 5, where run() fetches the URL on the client's worker thread. An empty name is
     * rejected up front, and the name itself is not kept.
     */
    public TaskRunner(NetworkClient networkClient, String name, URL url, MultiModeTask multiModeTask) {
        this.taskKind = 5;
        this.context = networkClient;
        Preconditions.checkNotEmpty(name);
        this.target = url;
        this.payload = multiModeTask;
    }

    /**
     * Builds kind 8, which forwards the bundle to the measurement service as default event
     * parameters.
     */
    public TaskRunner(ServiceClient appMeasurementImpl, AppMetadata appMetadata, Bundle bundle) {
        this.taskKind = 8;
        this.target = appMetadata;
        this.context = bundle;
        this.payload = appMeasurementImpl;
    }

    /**
     * Builds kind 15, where run() attaches the callback to the view and then starts the animator.
     */
    public TaskRunner(View view, WindowInsetsAnimationCompat viewAnimation, DeviceConnectCallback deviceConnectCallback, ValueAnimator animator) {
        this.taskKind = 15;
        this.target = view;
        this.payload = deviceConnectCallback;
        this.context = animator;
    }

    /**
     * Generic layout: first goes to target, second to payload and third to context. Kind 7, for
     * example, needs (AtomicReference, AppMetadata, ServiceClient).
     */
    public TaskRunner(Object first, Object second, Object third, int taskKind) {
        this.taskKind = taskKind;
        this.payload = second;
        this.context = third;
        this.target = first;
    }

    // The flag only selects this argument order.
    public TaskRunner(Object first, Object second, Object third, int taskKind, boolean contextFirst) {
        // First goes to context, second to target and third to payload, whatever the flag's value.
        this.taskKind = taskKind;
        this.target = second;
        this.payload = third;
        this.context = first;
    }

    /**
     * Builds kind 16, handled by run()'s default branch. The fixed payload string is the key under
     * which the helper's saved bundle is looked up for onCreate.
     */
    public TaskRunner(LifecycleHelper fragmentContext, LifecycleCallback lifecycleCallback) {
        this.taskKind = 16;
        this.context = fragmentContext;
        this.target = lifecycleCallback;
        this.payload = "ConnectionlessLifecycleHelper";
    }

    /**
     * Backs kind 7. Target is an AtomicReference that serves both as the result holder and as the
     * monitor another thread can wait on; context is the ServiceClient and payload the
     * AppMetadata. The reference is set to null when analytics storage consent is missing and to
     * the service's answer when a service is bound. It keeps its prior value when no service is
     * bound or the call throws RemoteException.
     */
    private final void fetchAppInstanceId() {
        // Holding the reference's monitor is required for the notify calls below; without it
        // notify throws IllegalMonitorStateException.
        synchronized (this.target) {
            try {
                try {
                    // Without analytics storage consent, the cached id is cleared from the event
                    // manager, the preferences and the reference, so a waiter reads null.
                    if (!((ServiceClient) this.context).getPrefs().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        ((ServiceClient) this.context).getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                        ((ServiceClient) this.context).runtime().eventManager.setAppInstanceId(null);
                        ((ServiceClient) this.context).getPrefs().appInstanceIdPref.set(null);
                        ((AtomicReference) this.target).set(null);
                    } else {
                        ServiceClient appMeasurementImpl = (ServiceClient) this.context;
                        MeasurementService measurementClient = appMeasurementImpl.service;
                        if (measurementClient == null) {
                            appMeasurementImpl.getLogger().error.log("Failed to get app instance id");
                        } else {
                            Preconditions.checkNotNull((AppMetadata) this.payload);
                            ((AtomicReference) this.target).set(measurementClient.getAppInstanceId((AppMetadata) this.payload));
                            // The id is read back and copied into the event manager and
                            // preferences only when non-null; recordActivity runs either way.
                            String appInstanceId = (String) ((AtomicReference) this.target).get();
                            if (appInstanceId != null) {
                                ((ServiceClient) this.context).runtime().eventManager.setAppInstanceId(appInstanceId);
                                ((ServiceClient) this.context).getPrefs().appInstanceIdPref.set(appInstanceId);
                            }
                            ((ServiceClient) this.context).recordActivity();
                        }
                    }
                } catch (RemoteException e) {
                    ((ServiceClient) this.context).getLogger().error.logValue(e, "Failed to get app instance id");
                }
                ((AtomicReference) this.target).notify();
            } catch (Throwable th) {
                ((AtomicReference) this.target).notify();
                // Any other throwable still notifies first, so a waiting thread is not left
                // blocked, and is then rethrown.
                throw th;
            }
        }
    }

    /**
     * Called from the fetching thread in kind 5. Packages the code, exception and body into a
     * NetworkResultTask of kind 0 whose source is this runner, and posts it to the measurement
     * worker so the result is handled on that thread.
     */
    public void postNetworkResult(int responseCode, IOException exception, byte[] body, Map map) {
        Worker executor = ((MeasurementRuntime) ((NetworkClient) this.context).host).worker;
        NetworkResultTask resultTask = new NetworkResultTask(0);
        resultTask.source = this;
        resultTask.responseCode = responseCode;
        resultTask.exception = exception;
        resultTask.body = body;
        executor.post(resultTask);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            // Saves the default event parameters from the Bundle in context for the app id in
            // payload into the default_event_params table.
            case 0:
                MeasurementCore measurementCore = ((EventProcessorHolder) this.target).checks.core;
                // These checks gate the database write: the core must be registered and
                // initialized, and the call must come from the worker thread.
                ServiceChecks.checkRegistered(measurementCore);
                measurementCore.checkOnWorkerThread();
                measurementCore.checkInitialized();
                String appId = (String) this.payload;
                Preconditions.checkNotEmpty(appId);
                Preconditions.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                Bundle bundle = (Bundle) this.context;
                MeasurementRuntime measurementRoot = (MeasurementRuntime) measurementCore.host;
                // A null or empty bundle becomes an empty one, so a row with zero parameters is
                // still written.
                if (bundle == null || bundle.isEmpty()) {
                    bundle = new Bundle();
                } else {
                    // Works on a copy so removals never touch the caller's bundle; removing
                    // through the key-set iterator drops entries from the copy itself.
                    Bundle bundleCopy = new Bundle(bundle);
                    Iterator<String> it = bundleCopy.keySet().iterator();
                    while (it.hasNext()) {
                        // Null keys are logged and removed. Other values go through validateValue:
                        // a non-null result is written back and kept, while a null result is
                        // logged as a warning and removed. For example, {"a": 1, null: x, "b":
                        // rejected} leaves just "a" with its validated value.
                        String key = it.next();
                        if (key == null) {
                            MeasurementLogger nameLogger = measurementRoot.logger;
                            MeasurementRuntime.ensureActive(nameLogger);
                            nameLogger.error.log("Param name can't be null");
                        } else {
                            MeasurementUtils paramValidator = measurementRoot.utils;
                            MeasurementRuntime.ensureReady(paramValidator);
                            Object validated = paramValidator.validateValue(bundleCopy.get(key), key);
                            if (validated != null) {
                                MeasurementUtils putValidator = measurementRoot.utils;
                                MeasurementRuntime.ensureReady(putValidator);
                                putValidator.putValue(bundleCopy, key, validated);
                                // Skips the it.remove() below, which runs for both rejection
                                // paths.
                                continue;
                            }
                            MeasurementLogger valueLogger = measurementRoot.logger;
                            MeasurementRuntime.ensureActive(valueLogger);
                            String paramLabel = measurementRoot.formatter.formatParamName(key);
                            LogChannel logger = valueLogger.warn;
                            logger.logValue(paramLabel, "Param value can't be null");
                        }
                        it.remove();
                    }
                    bundle = bundleCopy;
                }
                CodePointLength codePointLength = new CodePointLength(bundle);
                EventUtils paramEncoder = measurementCore.eventUtils();
                d1_2 paramsBuilder = e1_2.E();
                paramsBuilder.d();
                e1_2.B(0L, (e1_2) paramsBuilder.X);
                BaseBundle storedParams = codePointLength.bundle;
                // Each remaining key becomes one encoded parameter entry, with its value converted
                // by setParamValue.
                for (String paramName : storedParams.keySet()) {
                    g1_2 paramBuilder = h1_2.F();
                    paramBuilder.h(paramName);
                    Object paramValue = storedParams.get(paramName);
                    // Values are non-null here because null ones were removed above.
                    Preconditions.checkNotNull(paramValue);
                    paramEncoder.setParamValue(paramBuilder, paramValue);
                    paramsBuilder.f(paramBuilder);
                }
                // The built message is serialized to bytes, and its length is what the verbose log
                // reports as data size.
                byte[] data = ((e1_2) paramsBuilder.b()).c();
                MeasurementLogger coreLogger = measurementCore.getLogger();
                String appIdLabel = measurementRoot.formatter.formatAppId(appId);
                Integer dataSize = Integer.valueOf(data.length);
                LogChannel verboseLogger = coreLogger.verbose;
                verboseLogger.logValues(appIdLabel, "Saving default event parameters, appId, data size", dataSize);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a clashing row
                    // is replaced instead of failing. A -1 result or an SQLiteException is only
                    // logged and never propagated.
                    if (measurementCore.database().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        MeasurementLogger insertLogger = measurementCore.getLogger();
                        Object safeId = MeasurementLogger.safeAppId(appId);
                        insertLogger.error.logValue(safeId, "Failed to insert default event parameters (got -1). appId");
                    }
                    return;
                } catch (SQLiteException e) {
                    MeasurementLogger errorLogger = measurementCore.getLogger();
                    Object failedId = MeasurementLogger.safeAppId(appId);
                    errorLogger.error.logValues(failedId, "Error storing default event parameters. appId", e);
                    return;
                }
            // Sets or clears an option against the metadata in context: a null property value
            // clears it, and any other value applies it.
            case 1:
                EventProcessorHolder optionHolder = (EventProcessorHolder) this.target;
                optionHolder.checks.ensureReady();
                OptionsListener optionsListener = (OptionsListener) this.payload;
                Object optionValue = optionsListener.property.value();
                AppMetadata optionMetadata = (AppMetadata) this.context;
                if (optionValue == null) {
                    optionHolder.checks.clearOption(optionsListener, optionMetadata);
                    return;
                } else {
                    optionHolder.checks.applyOption(optionsListener, optionMetadata);
                    return;
                }
            case 2:
                EventProcessorHolder logHolder = (EventProcessorHolder) this.target;
                // ensureReady runs before logEvent, as in kinds 1 and 4.
                logHolder.checks.ensureReady();
                logHolder.checks.logEvent((EventEntry) this.context, (String) this.payload);
                return;
            // Logs the payload event. It first renames campaign events that came from a referrer
            // source, then passes the event through the app's EES evaluator when one is configured
            // and loaded.
            case 3:
                EventProcessorHolder eventHolder = (EventProcessorHolder) this.target;
                eventHolder.getClass();
                EventEntry eventEntry = (EventEntry) this.payload;
                // A _cmp event whose _cis parameter is referrer broadcast or referrer API is
                // replaced by an _cmpx event with the same parameters, origin and timestamp. A
                // missing or empty parameter bundle skips this step.
                boolean isCampaign = "_cmp".equals(eventEntry.name);
                ServiceChecks serviceChecks = eventHolder.checks;
                if (isCampaign) {
                    CodePointLength campaignParams = eventEntry.params;
                    if (campaignParams != null) {
                        BaseBundle campaignBundle = campaignParams.bundle;
                        if (campaignBundle.size() != 0) {
                            String campaignSource = campaignBundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                MeasurementLogger filterLogger = serviceChecks.getLogger();
                                String eventText = eventEntry.toString();
                                filterLogger.debug.logValue(eventText, "Event has been filtered ");
                                eventEntry = new EventEntry("_cmpx", eventEntry.params, eventEntry.origin, eventEntry.timestamp);
                            }
                        }
                    }
                }
                String eventName = eventEntry.name;
                ConfigStore configStore = serviceChecks.configStore;
                EventUtils eventUtils = serviceChecks.eventUtils;
                ServiceChecks.checkRegistered(configStore);
                AppMetadata eventMetadata = (AppMetadata) this.context;
                String packageName = eventMetadata.packageName;
                // EES runs only with a non-empty package name, a config whose r() is non-zero and
                // an evaluator loaded for that name. Otherwise control drops to the plain
                // processEvent at the end.
                if (!TextUtils.isEmpty(packageName)) {
                    O0_2 config = (O0_2) configStore.configs.getOrDefault(packageName, null);
                    if (config != null && config.r() != 0) {
                        LogChannel configLogger = serviceChecks.getLogger().verbose;
                        String configName = eventMetadata.packageName;
                        configLogger.logValue(configName, "EES config found for");
                        ConfigStore evaluatorStore = serviceChecks.configStore;
                        ServiceChecks.checkRegistered(evaluatorStore);
                        w_2 evaluator;
                        if (!TextUtils.isEmpty(configName)) {
                            evaluator = evaluatorStore.evaluators.get(configName);
                        } else {
                            evaluator = null;
                        }
                        if (evaluator == null) {
                            serviceChecks.getLogger().verbose.logValue(configName, "EES not loaded for");
                        } else {
                            boolean applied = false;
                            try {
                                ServiceChecks.checkRegistered(eventUtils);
                                HashMap paramMap = EventUtils.toMap(eventEntry.params.toBundle(), true);
                                // The evaluator sees the normalized event name, or the original
                                // name when normalize returns null.
                                String strNormalize = EventNameRules.normalize(eventName, EventNameRules.DEFAULT_PATTERN, EventNameRules.ALT_PATTERN);
                                String mappedName = strNormalize == null ? eventName : strNormalize;
                                applied = evaluator.b(new d_2(mappedName, eventEntry.timestamp, paramMap));
                            } catch (L_2 ignored) {
                                MeasurementLogger eesLogger = serviceChecks.getLogger();
                                String metadataAppId = eventMetadata.packageName;
                                LogChannel errorLog = eesLogger.error;
                                errorLog.logValues(metadataAppId, "EES error. appId, eventName", eventName);
                            }
                            // When applied, the event is replaced only if the evaluator's state b
                            // differs from a. The possibly edited event is processed first, then
                            // each created event in list order, and the return keeps the event
                            // from being processed twice.
                            if (applied) {
                                c_2 evaluationState = evaluator.c;
                                if (!evaluationState.b.equals(evaluationState.a)) {
                                    serviceChecks.getLogger().verbose.logValue(eventName, "EES edited event");
                                    ServiceChecks.checkRegistered(eventUtils);
                                    eventEntry = EventUtils.toEvent(evaluator.c.b);
                                }
                                eventHolder.processEvent(eventEntry, eventMetadata);
                                if (!evaluator.c.c.isEmpty()) {
                                    for (d_2 createdEvent : (ArrayList<d_2>) evaluator.c.c) {
                                        MeasurementLogger createdLogger = serviceChecks.getLogger();
                                        String createdName = createdEvent.a;
                                        createdLogger.verbose.logValue(createdName, "EES logging created event");
                                        ServiceChecks.checkRegistered(eventUtils);
                                        EventEntry createdEntry = EventUtils.toEvent(createdEvent);
                                        eventHolder.processEvent(createdEntry, eventMetadata);
                                    }
                                }
                                return;
                            }
                            serviceChecks.getLogger().verbose.logValue(eventName, "EES was not applied to event");
                        }
                    }
                }
                // Reached whenever EES is unconfigured, not loaded, failed or not applied; the
                // event, possibly renamed to _cmpx, is processed once here.
                eventHolder.processEvent(eventEntry, eventMetadata);
                return;
            // Sets or clears a user property: a null value clears it by name, and any other value
            // applies the whole property.
            case 4:
                EventProcessorHolder propertyHolder = (EventProcessorHolder) this.target;
                propertyHolder.checks.ensureReady();
                UserProperty userProperty = (UserProperty) this.payload;
                Object propertyValue = userProperty.value();
                AppMetadata propertyMetadata = (AppMetadata) this.context;
                if (propertyValue == null) {
                    propertyHolder.checks.clearUserProperty(userProperty.name, propertyMetadata);
                    return;
                } else {
                    propertyHolder.checks.applyUserProperty(userProperty, propertyMetadata);
                    return;
                }
            // Fetches the URL on the measurement worker thread and reports the outcome through
            // postNetworkResult.
            case 5:
                Worker taskExecutor = ((MeasurementRuntime) ((NetworkClient) this.context).host).worker;
                MeasurementRuntime.ensureActive(taskExecutor);
                taskExecutor.checkOnWorkerThread();
                URL url = (URL) this.target;
                HttpURLConnection httpURLConnection = null;
                Map<String, List<String>> headers = null;
                int responseCode = 0;
                try {
                    synchronized (Q_2.class) {
                    }
                    // A URL whose connection is not HTTP, such as a file URL, takes the
                    // IOException path.
                    URLConnection urlConnection = url.openConnection();
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    httpURLConnection = (HttpURLConnection) urlConnection;
                    // Caching is off, timeouts are 60 s to connect and 61 s to read, and redirects
                    // are not followed, so a 3xx status is reported as the response code.
                    httpURLConnection.setDefaultUseCaches(false);
                    httpURLConnection.setConnectTimeout(60000);
                    httpURLConnection.setReadTimeout(61000);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setDoInput(true);
                    // Status, headers and body are read in that order, and the connection is
                    // closed before posting.
                    responseCode = httpURLConnection.getResponseCode();
                    headers = httpURLConnection.getHeaderFields();
                    byte[] body = NetworkClient.readBody(httpURLConnection);
                    httpURLConnection.disconnect();
                    postNetworkResult(responseCode, null, body, headers);
                    return;
                } catch (IOException e) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    postNetworkResult(responseCode, e, null, headers);
                    return;
                } catch (Throwable th) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    postNetworkResult(responseCode, null, null, headers);
                    throw th;
                }
            // Uses the same consent and service logic as fetchAppInstanceId, but the id goes to
            // the W_2 receiver instead of a waiting thread.
            case 6:
                AppMetadata requestMetadata = (AppMetadata) this.target;
                W_2 resultReceiver = (W_2) this.payload;
                ServiceClient appMeasurementImpl = (ServiceClient) this.context;
                String appInstanceId = null;
                try {
                    if (!appMeasurementImpl.getPrefs().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        appMeasurementImpl.getLogger().info.log("Analytics storage consent denied; will not get app instance id");
                        appMeasurementImpl.runtime().eventManager.setAppInstanceId(null);
                        appMeasurementImpl.getPrefs().appInstanceIdPref.set(null);
                    } else {
                        MeasurementService measurementClient = appMeasurementImpl.service;
                        if (measurementClient == null) {
                            appMeasurementImpl.getLogger().error.log("Failed to get app instance id");
                        } else {
                            Preconditions.checkNotNull(requestMetadata);
                            appInstanceId = measurementClient.getAppInstanceId(requestMetadata);
                            if (appInstanceId != null) {
                                appMeasurementImpl.runtime().eventManager.setAppInstanceId(appInstanceId);
                                appMeasurementImpl.getPrefs().appInstanceIdPref.set(appInstanceId);
                            }
                            appMeasurementImpl.recordActivity();
                        }
                    }
                } catch (RemoteException e) {
                    appMeasurementImpl.getLogger().error.logValue(e, "Failed to get app instance id");
                } finally {
                    appMeasurementImpl.runtime().utils.returnString(resultReceiver, appInstanceId);
                }
                return;
            case 7:
                fetchAppInstanceId();
                return;
            // With no bound service, the parameters are dropped after logging. A RemoteException
            // is logged too, so neither reaches the caller.
            case 8:
                AppMetadata paramsMetadata = (AppMetadata) this.target;
                ServiceClient paramsSender = (ServiceClient) this.payload;
                MeasurementService paramsClient = paramsSender.service;
                if (paramsClient == null) {
                    paramsSender.getLogger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Preconditions.checkNotNull(paramsMetadata);
                    paramsClient.setDefaultEventParameters(paramsMetadata, (Bundle) this.context);
                    return;
                } catch (RemoteException e) {
                    paramsSender.getLogger().error.logValue(e, "Failed to send default event parameters to service");
                    return;
                }
            // Logs, then finishes the JobParameters in context through the service's delegate;
            // getClass only forces a null check on the service.
            case 9:
                MeasurementJobService measurementJobService = (MeasurementJobService) this.target;
                measurementJobService.getClass();
                MeasurementLogger jobLogger = (MeasurementLogger) this.payload;
                LogChannel jobVerboseLogger = jobLogger.verbose;
                jobVerboseLogger.log("AppMeasurementJobService processed last upload request.");
                measurementJobService.delegate.finishJob((JobParameters) this.context);
                return;
            // Sends one report and resets the failure counter. It then blocks this thread for a
            // paced delay before returning.
            case 10:
                ReportScheduler reportScheduler = (ReportScheduler) this.context;
                ReportData reportData = (ReportData) this.target;
                reportScheduler.sendReport(reportData, (ReportCallback) this.payload);
                ((AtomicInteger) reportScheduler.stats.failures).set(0);
                // baseDelay is 60000 ms divided by ratePerMinute, and the delay grows as
                // backoffBase raised to retryCount, capped at one hour. For example, rate 1.5,
                // base 2 and 3 retries give 40000 ms times 8 = 320000 ms, logged as 320.00 s. A
                // rate of 0 makes baseDelay infinite, and the cap then yields 3600000 ms while the
                // factor is positive.
                double baseDelay = 60000.0d / reportScheduler.ratePerMinute;
                double retries = reportScheduler.retryCount();
                double delayMillis = Math.min(3600000.0d, Math.pow(reportScheduler.backoffBase, retries) * baseDelay);
                StringBuilder sb = new StringBuilder("Delay for: ");
                Locale locale = Locale.US;
                // Locale.US keeps the decimal separator a dot in the message whatever the device
                // locale.
                sb.append(String.format(locale, "%.2f", Double.valueOf(delayMillis / 1000.0d)));
                sb.append(" s for report: ");
                sb.append(reportData.reportId);
                String message = sb.toString();
                // Level 3 is Log.DEBUG, so the message is emitted only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // The delay is truncated to whole milliseconds; an interrupt ends the wait
                    // early and is swallowed.
                    Thread.sleep((long) delayMillis);
                    return;
                } catch (InterruptedException ignored) {
                    return;
                }
            // Writes the payload bytes to the characteristic. A started write returns without
            // calling completeCommand. A refused write or a missing gatt falls through to
            // completeCommand, so the command does not stay pending.
            case 11:
                GattCommunicator gattCommunicator = (GattCommunicator) this.context;
                if (gattCommunicator.gatt != null) {
                    byte[] value = (byte[]) this.payload;
                    BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) this.target;
                    characteristic.setValue(value);
                    if (gattCommunicator.gatt.writeCharacteristic(characteristic)) {
                        Object[] writeArgs = {CameraHelpers.toHexString(characteristic.getValue()), characteristic.getUuid()};
                        AppLog.instance.debug("Writing <%s> to characteristic <%s>", writeArgs);
                        return;
                    }
                    Object[] failArgs = {characteristic.getUuid()};
                    AppLog.instance.warn("WriteCharacteristic failed for characteristic: %s", failArgs);
                }
                gattCommunicator.completeCommand();
                return;
            case 12:
                // Volley's delivery step, run on this thread: a cancelled request is finished
                // without delivering a result or running the follow-up runnable; an intermediate
                // response leaves the request open; the optional follow-up runs only after delivery.
                new ExecutorDelivery(Runnable::run).postResponse((Request) this.target, (Response) this.payload, (Runnable) this.context);
                return;
            // Runs the Callable here. Any Exception it throws is swallowed and delivered as a null
            // result, the same as a null return.
            case 13:
                Object result = null;
                try {
                    result = ((Callable) this.target).call();
                } catch (Exception ignored) {
                }
                ValueConsumer poolCallback = (ValueConsumer) this.payload;
                // The consumer and result are wrapped in a DispatchTask of kind 26 and posted, so
                // delivery happens on the Handler's thread, not this one.
                DispatchTask dispatchTask = new DispatchTask(26, poolCallback, result);
                ((Handler) this.context).post(dispatchTask);
                return;
            // Streams the context object with its MIME type into the piped output stream held in
            // payload.
            case 14:
                StreamPayload streamPayload = (StreamPayload) this.context;
                PipedOutputStream pipedOutputStream = (PipedOutputStream) this.payload;
                try {
                    ((ObjectWriter) this.target).write(streamPayload.object, streamPayload.objectMimeType, pipedOutputStream);
                    return;
                } catch (IOException ignored) {
                    return;
                } finally {
                    try {
                        pipedOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            // The callback is attached to the view before the animator starts, so it is in place
            // when the animation begins.
            case 15:
                View view = (View) this.target;
                DeviceConnectCallback deviceConnectCallback = (DeviceConnectCallback) this.payload;
                ViewTreeHelper.setCallback(view, deviceConnectCallback);
                ((ValueAnimator) this.context).start();
                return;
            default:
                // Default branch, reached by kind 16 and by any value outside 0 to 15.
                LifecycleHelper fragmentContext = (LifecycleHelper) this.context;
                int state = fragmentContext.state;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.target;
                // Callbacks are replayed in order up to the helper's current state. For example,
                // state 4 calls onCreate, onStart, onResume and onStop in that order, while state 0 calls none.
                if (state > 0) {
                    Bundle savedBundle = fragmentContext.savedBundle;
                    // Saved state is the sub-bundle stored under the payload key, or null when the
                    // helper has no saved bundle.
                    Bundle savedState = savedBundle != null ? savedBundle.getBundle((String) this.payload) : null;
                    lifecycleCallback.onCreate(savedState);
                }
                // Later thresholds re-read fragmentContext.state rather than the local copy, so a
                // change made by an earlier callback affects which later ones run.
                if (fragmentContext.state >= 2) {
                    lifecycleCallback.onStart();
                }
                if (fragmentContext.state >= 3) {
                    lifecycleCallback.onResume();
                }
                if (fragmentContext.state >= 4) {
                    lifecycleCallback.onStop();
                }
                // At state 5 and above nothing further is replayed; getClass only forces a null
                // check on the callback.
                if (fragmentContext.state < 5) {
                    return;
                }
                lifecycleCallback.getClass();
                return;
        }
    }
}
