/*
 * Holds one private SharedPreferences file for the runtime. start opens it and resetAppData
 * empties it, so start must run first or store is still null.
 */
package app.nativelib;

import android.content.Context;
import android.content.SharedPreferences;

import app.components.Component;

/** The measurement runtime's per-app data file; emptied when the app id changes. */
public final class MetadataStore extends Component {
    private SharedPreferences store;

    public MetadataStore(MeasurementRuntime host) {
        super(host);
    }

    public void start() {
        store = ((MeasurementRuntime) host).context.getSharedPreferences("com.google.android.gms.measurement.data", Context.MODE_PRIVATE);
    }

    public void resetAppData() {
        // apply commits in the background, so this returns before the cleared file reaches disk.
        store.edit().clear().apply();
    }
}
