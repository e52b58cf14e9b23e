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

    private void reply(W_2 receiver, Bundle bundle) {
        try {
            receiver.e(bundle);
        } catch (RemoteException e) {
            getLogger().warn.logValue(e, "Error returning value to wrapper");
        }
    }

    public boolean isDebugApp(String appId, String debugAppId) {
        return !TextUtils.isEmpty(appId) && appId.equals(debugAppId);
    }

    /** 1 when the platform's attribution (trigger URI) API is there, else 0. */
    public long getTriggerUriFlag() {
        if (Build.VERSION.SDK_INT < 33) return 0L;
        try {
            Class.forName("android.adservices.measurement.MeasurementManager");
            return 1L;
        } catch (ClassNotFoundException e) {
            return 0L;
        }
    }

    public boolean hasPermission(String permission) {
        return context().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        try {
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
        if (!TextUtils.isEmpty(gmpAppId)) return !TextUtils.isEmpty(storedGmpAppId) && !gmpAppId.equals(storedGmpAppId);
        if (!TextUtils.isEmpty(adMobAppId)) return !TextUtils.isEmpty(storedAdMobAppId) && !adMobAppId.equals(storedAdMobAppId);
        return !TextUtils.isEmpty(storedGmpAppId);
    }

    /** Google Play services version (versionCode / 1000), 0 when it is not installed. */
    public int getServiceVersion() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionCode / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
