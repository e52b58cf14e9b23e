/*
 * subject must be set to the ServiceClient before run, which casts it; on success the client's
 * activity is recorded, and a RemoteException is only logged.
 */
package app.nativelib;

import android.os.RemoteException;

/** Queued on the {@link ServiceClient} ({@link #subject}): sends the stored consent (kind 0). */
public final class ConsentTask implements Runnable {
    public final int kind;
    public Object subject;

    public ConsentTask(int kind) {
        this.kind = kind;
    }

    @Override public void run() {
        ServiceClient client = (ServiceClient) subject;
        try {
            client.service.sendConsent(client.buildAppMetadata(false));
            client.recordActivity();
        } catch (RemoteException e) {
            client.getLogger().error.logValue(e, "Failed to send consent settings to the service");
        }
    }
}
