/*
 * Turns events, user properties and conditional properties into rows of the core's database, keyed
 * by the app's package name and a name. The constructor builds its own MeasurementCore and
 * ConfigStore and takes the core's event utils, so the component counts as initialized as soon as
 * it exists. ensureReady combines the initialization check with the worker-thread check. Event
 * parameters are not kept as columns: encode packs them into one byte array stored in the data
 * column.
 */
package app.nativelib;

import android.content.ContentValues;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;

import app.components.Component;

/**
 * The in-process measurement service: it keeps what apps send it (events, user properties,
 * conditional properties) in its store. Every call runs on the runtime's worker.
 */
public final class ServiceChecks extends Component {
    public final MeasurementRuntime parentLink;
    public final MeasurementCore core;
    /**
     * Same object as core; both fields refer to the MeasurementCore made in the constructor.
     */
    public final MeasurementCore measurementCore;
    public final ConfigStore configStore;
    public final EventUtils eventUtils;

    public ServiceChecks(MeasurementRuntime host) {
        super(host);
        parentLink = host;
        core = new MeasurementCore(host);
        measurementCore = core;
        configStore = new ConfigStore(host);
        // The event utils are taken from the core once here, and encode uses them for every
        // parameter.
        eventUtils = core.eventUtils();
        initialized = true;
    }

    /** The component must have been created and attached or initialized. */
    public static void checkRegistered(Component component) {
        MeasurementRuntime.ensureInitialized(component);
    }

    /**
     * Makes the same runtime check as checkRegistered, under a second name.
     */
    public static void ensureInitialized(Component component) {
        MeasurementRuntime.ensureInitialized(component);
    }

    /** The service may work now: it is initialized and the caller is on the worker. */
    public void ensureReady() {
        checkInitialized();
        checkOnWorkerThread();
    }

    /** Stores the event for upload, its parameters encoded. */
    public void logEvent(EventEntry event, String appId) {
        // Writes one raw_events row per event. The timestamp goes both into its own column and
        // into the encoded data.
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", event.name);
        values.put("origin", event.origin);
        values.put("timestamp", event.timestamp);
        values.put("data", encode(event.name, event.timestamp, event.params.bundle));
        // A failed insert shows up as -1 rather than an exception. It is only logged, with the app
        // id passed through MeasurementLogger.safeAppId, and the event is not retried.
        if (core.database().insert("raw_events", null, values) == -1) {
            getLogger().error.logValue(MeasurementLogger.safeAppId(appId), "Failed to insert raw event (got -1). appId");
        }
    }

    public void applyUserProperty(UserProperty property, AppMetadata metadata) {
        // The value is stored as text via String.valueOf; for example, a Double 2.5 becomes "2.5".
        ContentValues values = new ContentValues();
        values.put("app_id", metadata.packageName);
        values.put("name", property.name);
        values.put("origin", property.origin);
        values.put("set_timestamp", property.timestamp);
        values.put("value", String.valueOf(property.value()));
        // The row's app_id comes from the metadata's packageName, not from the property.
        core.database().insertWithOnConflict("user_attributes", null, values, 5);
    }

    public void clearUserProperty(String name, AppMetadata metadata) {
        // Matches on app id and name only, so origin plays no part in which rows go.
        core.database().delete("user_attributes", "app_id=? and name=?", new String[]{metadata.packageName, name});
    }

    public void applyOption(OptionsListener option, AppMetadata metadata) {
        ContentValues values = new ContentValues();
        values.put("app_id", metadata.packageName);
        values.put("origin", option.origin);
        values.put("name", option.property.name);
        values.put("value", String.valueOf(option.property.value()));
        values.put("active", option.active ? 1 : 0);
        values.put("trigger_event_name", option.triggerEventName);
        // OptionsListener has no time of its own, so the property's timestamp becomes the creation
        // time.
        values.put("creation_timestamp", option.property.timestamp);
        core.database().insertWithOnConflict("conditional_properties", null, values, 5);
    }

    public void clearOption(OptionsListener option, AppMetadata metadata) {
        // Uses the same key as applyOption: the package name plus the property's name. The
        // option's own appId is not consulted.
        core.database().delete("conditional_properties", "app_id=? and name=?", new String[]{metadata.packageName, option.property.name});
    }

    /**
     * Starts from the builder returned by e1_2.E(), puts the timestamp and name on its X, adds one
     * g1_2 entry per bundle key, and returns the bytes from builder.b().c().
     */
    private byte[] encode(String name, long timestamp, Bundle params) {
        d1_2 builder = e1_2.E();
        builder.d();
        e1_2.B(timestamp, (e1_2) builder.X);
        ((e1_2) builder.X).name = name;
        // Keys follow the Bundle's own iteration order, and an empty Bundle yields an event with
        // no parameter entries. How each value is stored is left to eventUtils.setParamValue.
        for (String key : params.keySet()) {
            g1_2 param = h1_2.F();
            param.h(key);
            eventUtils.setParamValue(param, params.get(key));
            builder.f(param);
        }
        return builder.b().c();
    }
}
