/*
 * Base of components that share one measurement runtime. initialize marks the component attached
 * and adds one to the runtime's component count. The getters hand back the runtime's prefs,
 * logger, utils and worker. host is typed Object and is cast to MeasurementRuntime on every use.
 */
package app.components;

import app.nativelib.MeasurementLogger;
import app.nativelib.MeasurementPrefs;
import app.nativelib.MeasurementRuntime;
import app.nativelib.MeasurementUtils;
import app.nativelib.Worker;

/**
 * Part of the measurement runtime ({@link #host}). {@link #initialize()} attaches it to the runtime;
 * the runtime's start-up then runs {@link #onInitialize()} once and sets {@link #initialized}.
 */
public abstract class Component {
    public final Object host;
    public boolean initialized;
    private boolean attached;

    protected Component(MeasurementRuntime host) {
        this.host = host;
    }

    private MeasurementRuntime runtime() {
        return (MeasurementRuntime) host;
    }

    /** Attaches the component: it counts as one the runtime expects to be initialized. */
    public void initialize() {
        // A second call throws, so each component is counted once.
        if (attached) throw new IllegalStateException("Can't initialize twice");
        attached = true;
        // Each attached component adds exactly one to the runtime's count.
        runtime().componentCount++;
    }

    /** Work done once when the runtime initializes the component. */
    public void onInitialize() {}

    public void checkInitialized() {
        // Passes once either flag is set; it throws only when neither initialize nor the runtime's
        // start-up has run.
        if (!attached && !initialized) throw new IllegalStateException("Not initialized");
    }

    public void checkOnWorkerThread() {
        // Checks against the worker of the shared runtime.
        runtime().worker.checkOnWorkerThread();
    }

    public MeasurementPrefs getPrefs() {
        return runtime().prefs;
    }

    public MeasurementLogger getLogger() {
        return runtime().logger;
    }

    public MeasurementUtils getUtils() {
        return runtime().utils;
    }

    public Worker getWorker() {
        return runtime().worker;
    }
}
