/*
 * Captures client, metadata and bundle at queue time and passes them unchanged to sendLaunch when
 * run; the bundle is held by reference, so later edits to it are seen.
 */
package app.nativelib;

import android.os.Bundle;

/** Queued on the {@link ServiceClient}: reports the app launch with its default event parameters. */
public final class AppLaunchTask implements Runnable {
    private final ServiceClient client;
    private final AppMetadata metadata;
    private final Bundle defaultParams;

    public AppLaunchTask(ServiceClient client, AppMetadata metadata, Bundle defaultParams) {
        this.client = client;
        this.metadata = metadata;
        this.defaultParams = defaultParams;
    }

    @Override public void run() {
        client.sendLaunch(metadata, defaultParams);
    }
}
