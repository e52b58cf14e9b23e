/*
 * Static checks that compare Build.VERSION.SDK_INT with a platform version before callers use
 * newer APIs.
 */
package platform;

import android.os.Build;

/** Checks of what the running platform offers. */
public final class DeviceCheck {
    private DeviceCheck() {}

    /** PackageManager.isInstantApp exists from API 26 on. */
    public static boolean canQueryInstantApp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
