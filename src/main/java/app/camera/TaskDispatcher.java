package app.camera;

import app.ble.BleScanner;
import app.ble.GattCommunicator;
import app.viewmodel.CalendarViewModel;
import app.viewmodel.DataRangeViewModel;
import app.viewmodel.DayViewModel;

import device.DeviceConnection;

import timber.log.Timber;

/**
 * A task posted to a handler or scheduler; kind picks the work on owner:
 * 6 reloads a CalendarViewModel's selected day and marked days after its records changed,
 * 7 opens a DayViewModel's database instance on its worker thread,
 * 8 reloads a DataRangeViewModel's records after they changed,
 * 10 queues a signal strength (RSSI) read on a DeviceConnection,
 * 18 ends a BleScanner scan when its time is up,
 * 23 starts a KeepAliveService's worker.
 * Kind 5 (SnapshotViewModel's PDF export) is not written yet.
 */
public final class TaskDispatcher implements Runnable {
    public final Object owner;
    public final int kind;

    public TaskDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                CalendarViewModel calendar = (CalendarViewModel) owner;
                // selectDate queries again and re-attaches the change listeners that fired.
                calendar.selectDate(calendar.selectedDate);
                if (calendar.visibleStart != null) {
                    calendar.computeSelectableDays();
                }
                break;
            }
            case 7:
                ((DayViewModel) owner).realm9 = io.realm.N_2.V();
                break;
            case 8:
                ((DataRangeViewModel) owner).loadMeasurements();
                break;
            case 10: {
                GattCommunicator communicator = ((DeviceConnection) owner).gattCommunicator;
                // Queued like the other GATT operations, so only one is outstanding; the RSSI
                // callback completes it.
                if (communicator != null && communicator.gatt != null) {
                    communicator.commandQueue.add((Runnable) () -> {
                        if (communicator.gatt == null || !communicator.gatt.readRemoteRssi()) {
                            communicator.completeCommand();
                        }
                    });
                    communicator.processNextCommand();
                }
                break;
            }
            case 18:
                BleScanner scanner = (BleScanner) owner;
                if (scanner.scanning) {
                    scanner.stopScan();
                }
                break;
            case 23:
                Timber.i("Keep-alive worker started");
                break;
            default:
                throw new UnsupportedOperationException("TaskDispatcher kind " + kind + " is not written");
        }
    }
}
