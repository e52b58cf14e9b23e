/*
 * Receives the bind callbacks for the measurement service and forwards them to the runtime's
 * worker as TaskRunner tasks: kind 12 with the service object on connect, kind 13 with the
 * component name on disconnect. A binder whose local interface is not a MeasurementService is
 * refused and logged before anything is posted.
 */
package app.nativelib;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.task.TaskRunner;

/** Binding to the measurement service; connect and disconnect are handled on the runtime's worker. */
public final class MeasurementConnection implements ServiceConnection {
    public final ServiceClient client;
    /**
     * Cleared under this object's lock when a binder is refused.
     */
    public boolean connecting;

    public MeasurementConnection(ServiceClient client) {
        this.client = client;
    }

    @Override public void onServiceConnected(ComponentName name, IBinder binder) {
        // queryLocalInterface returns an object only for a binder in this process with a matching
        // descriptor, so a remote or foreign binder yields null and is refused.
        IInterface local = binder == null ? null : binder.queryLocalInterface(MeasurementService.DESCRIPTOR);
        if (!(local instanceof MeasurementService)) {
            synchronized (this) {
                connecting = false;
            }
            client.getLogger().error.log("Got binder with a wrong descriptor");
            return;
        }
        client.getWorker().post(new TaskRunner(12, local, this));
    }

    @Override public void onServiceDisconnected(ComponentName name) {
        client.getLogger().verbose.log("Service disconnected");
        client.getWorker().post(new TaskRunner(13, name, this));
    }
}
