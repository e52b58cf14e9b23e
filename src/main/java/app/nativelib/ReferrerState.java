/*
 * Answers two questions about the install referrer, using the runtime's prefs and the package
 * manager. It keeps no state of its own.
 */
package app.nativelib;

import android.content.Intent;

/** Install referrer bookkeeping: a stored referrer is pending; fetching is possible when the store's referrer service exists. */
public final class ReferrerState {
    public final MeasurementRuntime runtime;

    public ReferrerState(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean isPending() {
        return runtime.prefs.referrerPref.get() != null;
    }

    public boolean isReady() {
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setPackage("com.android.vending");
        // queryIntentServices lists the services that resolve this intent, so an empty list (for
        // instance when the store app is absent) gives false.
        return !runtime.context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
