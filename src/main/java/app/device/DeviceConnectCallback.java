/*
 * Image-load result callback that continues with target.b() on both outcomes, so a failed load
 * never stops the next step.
 */
package app.device;

import io.realm.internal.b_2;

import timber.log.Timber;

/**
 * Stands in for the missing app.device.DeviceConnectCallback: the result callback of an image
 * load. Whether the image of source loaded or not, the next step (target) runs.
 */
public class DeviceConnectCallback implements com.squareup.picasso.Callback {
    public final int kind;
    public final Object source;
    public final b_2 target;

    public DeviceConnectCallback(int kind, Object source, b_2 target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public void onSuccess() {
        target.b();
    }

    @Override
    public void onError(Exception e) {
        // A failure is only logged together with the source that failed, then handled exactly like
        // a success.
        Timber.w(e, "Could not load %s", source);
        target.b();
    }
}
