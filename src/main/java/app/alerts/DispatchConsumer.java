/*
 * Consumer whose kind picks the action for each received string. Kinds 0 and 1 store it in a label
 * field of an AlertAdapter. Every other kind treats it as a device name on a MeasurementViewModel:
 * it registers a tracker and, if that device's config enables KeepConnected, starts a ServiceTask
 * thread and queues the task.
 */
package app.alerts;

import com.dalbelix.kdex.managers.SharedStateHolder;
import com.dalbelix.kdex.service.ServiceTask;
import device.DeviceInfo2;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Goes to the library's default composition, so this accept runs before the given consumer.
     */
    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((AlertAdapter) this.target).sampleLabel = (String) obj;
                return;
            case 1:
                ((AlertAdapter) this.target).unitLabel = (String) obj;
                return;
            default:
                MeasurementViewModel measurementTrackingStack = (MeasurementViewModel) this.target;
                String str = (String) obj;
                // put replaces any tracker already stored under the same name, so a repeated name
                // leaves one tracker.
                measurementTrackingStack.trackers.put(str, new MeasurementTracker(measurementTrackingStack, str));
                DeviceInfo2 info = SharedStateHolder.getInstance().findByName(str);
                // An unknown name or a device without KeepConnected still gets its tracker but no
                // service task.
                if (info == null || !info.config.isEnabled("KeepConnected")) {
                    return;
                }
                ServiceTask serviceTask = new ServiceTask();
                serviceTask.device = info;
                // The task is already running on its own thread when it is added to pendingRows.
                new Thread(serviceTask).start();
                measurementTrackingStack.pendingRows.add(serviceTask);
                return;
        }
    }
}
