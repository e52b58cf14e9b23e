/*
 * Holds the measured app's identity: onInitialize looks up two string resources by name, and
 * getGmpAppId guards its read with checkInitialized. The package name is read from the host
 * context on every call rather than stored.
 */
package app.nativelib;

import android.content.Context;

import app.components.Component;

/** Identity of the measured app: package, GMP and AdMob app ids (from string resources), instance key. */
public final class AppInfo extends Component {
    public String instanceKey;
    public long lastTimestamp;
    public long gmpVersion;
    public String adMobAppId;
    private String gmpAppId;

    public AppInfo(MeasurementRuntime host) {
        super(host);
    }

    private Context context() {
        return ((MeasurementRuntime) host).context;
    }

    @Override public void onInitialize() {
        gmpAppId = resourceString("google_app_id");
        adMobAppId = resourceString("admob_app_id");
    }

    private String resourceString(String name) {
        // getIdentifier returns 0 when no string resource has that name, which is reported as null
        // instead of letting getString throw.
        int id = context().getResources().getIdentifier(name, "string", context().getPackageName());
        return id == 0 ? null : context().getString(id);
    }

    public String getAppId() {
        return context().getPackageName();
    }

    public String getGmpAppId() {
        checkInitialized();
        return gmpAppId;
    }

    /** Forgets what was read, so the ids are read again. */
    public void reset() {
        lastTimestamp = 0L;
        onInitialize();
    }
}
