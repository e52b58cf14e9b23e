/*
 * Holds every measurement component and the checks that guard access to them. Each component
 * receives the runtime in its constructor, so context is assigned first. metadataStore, appInfo,
 * sessionTracker and serviceClient stay null until start-up assigns them, and their getters throw
 * IllegalStateException until then. isEnabled and canUpload combine app settings, stored prefs and
 * manifest meta-data.
 */
package app.nativelib;

import android.content.Context;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

import app.components.Component;

/**
 * The measurement runtime: its components and start-up state. Logger, worker, prefs, utils,
 * config, event and session managers exist from construction; start-up (TaskRunner opcode 3)
 * adds the rest and initializes them.
 */
public final class MeasurementRuntime {
    public final Context context;
    public final Clock clock = Clock.systemUTC();
    public final long startTime = System.currentTimeMillis();
    public final String customAppId;
    public final MeasurementLogger logger;
    public final LogFormatter formatter = new LogFormatter();
    public final Worker worker;
    public final MeasurementPrefs prefs;
    public final MeasurementUtils utils;
    public final MeasurementConfig config;
    public final EventManager eventManager;
    public final SessionManager sessionManager;
    public MetadataStore metadataStore;
    public AppInfo appInfo;
    public SessionTracker sessionTracker;
    public ServiceClient serviceClient;
    /** Components attached for initialization, and those initialized so far. */
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean initialized;
    /** Set by the app to turn measurement on or off; null means the manifest decides. */
    public Boolean measurementEnabledFlag;

    public MeasurementRuntime(Context context, String customAppId) {
        // The application context outlives any single Activity; when it is null, the given context
        // is used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.customAppId = customAppId;
        logger = new MeasurementLogger(this);
        worker = new Worker(this);
        // The MeasurementPrefs and MeasurementConfig constructors read host.context, which is
        // already set above.
        prefs = new MeasurementPrefs(this);
        utils = new MeasurementUtils(this);
        config = new MeasurementConfig(this);
        eventManager = new EventManager(this);
        // These two are marked initialized from outside right after construction, so ensureActive
        // accepts them without waiting for start-up.
        eventManager.initialized = true;
        sessionManager = new SessionManager(this);
        sessionManager.initialized = true;
    }

    /** The component must have been created. */
    public static void ensureReady(Component component) {
        // The getters rely on this to turn a component that start-up has not yet assigned into an
        // IllegalStateException instead of a null result.
        if (component == null) throw new IllegalStateException("Component not created");
    }

    /** The component must have been created and initialized. */
    public static void ensureActive(Component component) {
        ensureReady(component);
        if (!component.initialized) throw new IllegalStateException("Component not initialized: " + component.getClass());
    }

    /** The component must have been created and attached or initialized. */
    public static void ensureInitialized(Component component) {
        ensureReady(component);
        component.checkInitialized();
    }

    public AppInfo getAppInfo() {
        ensureInitialized(appInfo);
        return appInfo;
    }

    public ServiceClient getServiceClient() {
        ensureInitialized(serviceClient);
        return serviceClient;
    }

    public MetadataStore getMetadataStore() {
        // Only non-null is required here, unlike getAppInfo and getServiceClient, which also call
        // checkInitialized.
        ensureReady(metadataStore);
        return metadataStore;
    }

    /** Start-up must have finished and the caller must be on the worker. */
    public void verify() {
        if (!initialized) throw new IllegalStateException("AppMeasurement is not initialized");
        // Throws while start-up has not yet set initialized, even when called on the worker.
        worker.checkOnWorkerThread();
    }

    /** Uploading needs the network permissions and, for a remote service, the receiver and service in the manifest. */
    public boolean canUpload() {
        // Both INTERNET and ACCESS_NETWORK_STATE must be granted.
        if (!utils.hasPermission("android.permission.INTERNET") || !utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) return false;
        // With a local service the manifest receiver and service are not checked; otherwise both
        // must be declared and enabled, and a missing one counts as disabled.
        return config.isServiceLocal() || (MeasurementUtils.isReceiverEnabled(context) && MeasurementUtils.isServiceEnabled(context));
    }

    /** Set flag first, then the stored "measurement_enabled", then manifest "firebase_analytics_collection_enabled" (default on). */
    public boolean isEnabled() {
        if (measurementEnabledFlag != null) return measurementEnabledFlag;
        // contains is checked first so an absent key falls through to the manifest instead of
        // returning getBoolean's default of true; a stored false wins over a manifest true.
        if (prefs.getPreferences().contains("measurement_enabled")) return prefs.getPreferences().getBoolean("measurement_enabled", true);
        Boolean manifest = config.getBoolean("firebase_analytics_collection_enabled");
        // An absent manifest value turns collection on.
        return manifest == null || manifest;
    }
}
