/*
 * Collects helpers the runtime uses in many places. Results go to a W_2 receiver as a bundle with
 * the value under key "r". The class also converts event parameter values, checks permissions and
 * manifest entries, detects app id changes and reads the Google Play services version.
 * validateValue and putValue work as a pair: the first narrows a value to String, Long or Double,
 * and the second writes exactly those types into a bundle.
 */
package app.nativelib;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.W_2;

import app.components.Component;

/** Checks and replies the measurement runtime needs: permissions, manifest parts, app id changes, replies to callers. */
public final class MeasurementUtils extends Component {
    public MeasurementUtils(MeasurementRuntime host) {
        super(host);
    }

    private Context context() {
        // The host is cast back to MeasurementRuntime, so this component works only when built
        // with one.
        return ((MeasurementRuntime) host).context;
    }

    public void returnBoolean(W_2 receiver, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("r", value);
        reply(receiver, bundle);
    }

    public void returnLong(W_2 receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        reply(receiver, bundle);
    }

    public void returnString(W_2 receiver, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        reply(receiver, bundle);
    }

    /**
     * An event parameter's value as it is stored: text cut to 100 characters, whole numbers as
     * long, other numbers as double, a boolean as 1 or 0. Null (the parameter is dropped) for
     * null and for any other type.
     */
    public Object validateValue(Object value, String key) {
        if (value instanceof String) {
            String text = (String) value;
            // Example: a 150-character string keeps its first 100 characters; shorter text is
            // returned as is.
            return text.length() > 100 ? text.substring(0, 100) : text;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Integral types widen to long, so Integer 7 becomes 7L.
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        // Only Float and Double become double, so 1.5f gives 1.5; other Number types such as
        // BigDecimal, and Character, return null and the parameter is dropped.
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        return null;
    }

    /** Puts a value validateValue returned into bundle under key. */
    public void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value != null) {
            getLogger().error.logValues(key, "Not putting event parameter. Invalid value type. name, type", value.getClass().getSimpleName());
        }
    }

    private void reply(W_2 receiver, Bundle bundle) {
        try {
            // A RemoteException from the receiver is logged as a warning and not rethrown.
            receiver.e(bundle);
        } catch (RemoteException e) {
            getLogger().warn.logValue(e, "Error returning value to wrapper");
        }
    }

    public boolean isDebugApp(String appId, String debugAppId) {
        // A null or empty appId is never a debug app, even when debugAppId is empty too.
        return !TextUtils.isEmpty(appId) && appId.equals(debugAppId);
    }

    /** 1 when the platform's attribution (trigger URI) API is there, else 0. */
    public long getTriggerUriFlag() {
        // Below API 33 the result is 0 without a class lookup; from API 33 on, the class is looked
        // up by name, and if it is absent the result is 0.
        if (Build.VERSION.SDK_INT < 33) return 0L;
        try {
            Class.forName("android.adservices.measurement.MeasurementManager");
            return 1L;
        } catch (ClassNotFoundException e) {
            return 0L;
        }
    }

    public boolean hasPermission(String permission) {
        // Outside an incoming IPC call this checks the app's own permission.
        return context().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        try {
            // enabled is the receiver's manifest enabled attribute; an undeclared receiver throws
            // NameNotFoundException and counts as disabled.
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the GMP app id (or, without one, the AdMob app id) differs from the stored one; a first id is no change. */
    public static boolean hasAppIdChanged(String gmpAppId, String storedGmpAppId, String adMobAppId, String storedAdMobAppId) {
        // Examples: GMP "A" with stored "B" gives true; GMP "A" with nothing stored gives false,
        // as a first id; with no GMP id, AdMob "X" with stored "Y" gives true.
        if (!TextUtils.isEmpty(gmpAppId)) return !TextUtils.isEmpty(storedGmpAppId) && !gmpAppId.equals(storedGmpAppId);
        if (!TextUtils.isEmpty(adMobAppId)) return !TextUtils.isEmpty(storedAdMobAppId) && !adMobAppId.equals(storedAdMobAppId);
        // When neither id is given, any stored GMP id counts as a change.
        return !TextUtils.isEmpty(storedGmpAppId);
    }

    /** Google Play services version (versionCode / 1000), 0 when it is not installed. */
    public int getServiceVersion() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // Integer division drops the last three digits, so versionCode 21012345 gives 21012.
            return info.versionCode / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
