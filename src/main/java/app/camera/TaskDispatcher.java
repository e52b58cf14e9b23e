/*
 * Runs one of several unrelated jobs on owner, chosen by kind. owner must be the type that kind
 * expects, or the cast throws ClassCastException; unknown kinds throw
 * UnsupportedOperationException. Kind 5 does the most: it opens a database instance, looks up the
 * snapshot's device record by deviceId, and fills an ExportPayload from the device, the snapshot's
 * description and location, its photos and its filtered reading rows. It then closes the database
 * and exports a one-element report list. The other kinds call their owner's own reload, open,
 * RSSI-queue or scan-stop code, and kind 23 only logs.
 */
package app.camera;

import android.net.Uri;

import app.alerts.EventTypePredicate;
import app.alerts.ExtractorFunction;
import app.ble.BleScanner;
import app.ble.GattCommunicator;
import app.model.realm.DeviceRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.LocationRecord;
import app.viewmodel.CalendarViewModel;
import app.viewmodel.DataRangeViewModel;
import app.viewmodel.DayViewModel;
import app.viewmodel.ReadingsViewModel;
import app.viewmodel.SnapshotViewModel;

import com.dalbelix.kdex.managers.DataExporter;

import device.DeviceConnection;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import reports.ExportPayload;
import timber.log.Timber;

/**
 * A task posted to a handler or scheduler; kind picks the work on owner:
 * 5 writes a SnapshotViewModel's snapshot as a PDF report (its header as a session report's, and a
 *   row per selected reading) and posts the file on locationLabel, which the screen shares,
 * 6 reloads a CalendarViewModel's selected day and marked days after its records changed,
 * 7 opens a DayViewModel's database instance on its worker thread,
 * 8 reloads a DataRangeViewModel's records after they changed,
 * 10 queues a signal strength (RSSI) read on a DeviceConnection,
 * 18 ends a BleScanner scan when its time is up,
 * 23 starts a KeepAliveService's worker.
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
            case 5: {
                SnapshotViewModel viewModel = (SnapshotViewModel) owner;
                EventItemSingle snapshot = viewModel.session;
                io.realm.N_2 database = io.realm.N_2.V();
                // A device record must exist for the snapshot's deviceId, since its fields are
                // read below without a check.
                DeviceRecord deviceRecord = (DeviceRecord) database.b0(DeviceRecord.class).i("deviceId", snapshot.getDeviceId()).l();
                ExportPayload payload = new ExportPayload();
                // The snapshot's description and its location must be non-null here, unlike in
                // ListRunnable's report.
                payload.title = snapshot.getDesc().getName();
                payload.name = payload.title;
                payload.category = deviceRecord.getVendor();
                // Sensor names are joined with commas; for example, three sensors give "a,b,c".
                payload.heading = (String) Collection$_EL.stream(deviceRecord.getSensors()).map(new ExtractorFunction(15)).collect(Collectors.joining(","));
                payload.area = deviceRecord.getSerial();
                LocationRecord location = snapshot.getDesc().getLocation();
                payload.place = location.getCity();
                payload.region = location.getCountry();
                // Latitude and longitude are formatted together into one text.
                payload.externalOfficer = ReadingsViewModel.formatPair(location.getLatitude(), location.getLongitude());
                payload.notes = snapshot.getDesc().getNotes();
                payload.photos = (List) Collection$_EL.stream(snapshot.getPhotos()).map(new ExtractorFunction(9)).collect(Collectors.toList());
                payload.items = (List) Collection$_EL.stream(viewModel.buildRows(com.bumptech.glide.d_2.r(snapshot), snapshot.getSelectedFnCodes())).filter(new EventTypePredicate(16)).collect(Collectors.toList());
                // The image path is built from the device's firmware value.
                payload.imageUri = Uri.parse(viewModel.deviceManager.buildFilePath(deviceRecord.getFirmware()));
                // Closed only after every value needed from the database has been read, and before
                // the export.
                database.close();
                // exportPdf takes a list, so the single payload is wrapped in one.
                ArrayList reports = new ArrayList<>();
                reports.add(payload);
                viewModel.locationLabel.k(DataExporter.exportPdf(viewModel.getApplication(), reports));
                break;
            }
            case 6: {
                CalendarViewModel calendar = (CalendarViewModel) owner;
                // selectDate queries again and re-attaches the change listeners that fired.
                calendar.selectDate(calendar.selectedDate);
                // Selectable days are only recomputed once a visible range has been set.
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
                            // If the connection is gone, or the read does not start, the command
                            // is completed at once so later commands are not held up.
                            communicator.completeCommand();
                        }
                    });
                    communicator.processNextCommand();
                }
                break;
            }
            case 18:
                BleScanner scanner = (BleScanner) owner;
                // Checked so that a scan already stopped is not stopped again.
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
