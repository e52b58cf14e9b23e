/*
 * Runs one background job of a MeasurementDetailsViewModel, picked by taskId. Instances are posted
 * to that view model's handler, so jobs run on its HandlerThread in posting order. The default
 * kind opens realm10, kind 3 fetches a PreferenceRecord into device and listens for its changes,
 * kind 2 passes an AppContextHelper to realm10, kind 4 writes the PDF report, and kinds 0, 1 and 5
 * take part in teardown.
 */
package app.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.os.HandlerThread;

import app.alerts.EventTypePredicate;
import app.alerts.ExtractorFunction;
import app.alerts2.SettingsChangeListener;
import app.loader.TimeFormatter;
import app.model.realm.DeviceRecord;
import app.model.realm.PreferenceRecord;
import app.camera.AppContextHelper;
import com.dalbelix.kdex.R;
import reports.ChartReportData;
import com.dalbelix.kdex.managers.DataExporter;

import io.realm.RealmQuery;
import io.realm.m0;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class ExportTask2 implements Runnable {

    public final int taskId;

    public final MeasurementDetailsViewModel owner;

    public ExportTask2(MeasurementDetailsViewModel owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementDetailsViewModel viewModel = this.owner;
        switch (taskId) {
            case 0 -> {
                m0 localDevice = viewModel.device;
                if (localDevice != null) {
                    localDevice.i();
                }
            }
            case 1 -> {
                // Reposting instead of running kind 5 directly puts the teardown behind every job
                // already queued on the handler, so realm10 is closed only after them.
                viewModel.handler.post(new ExportTask2(viewModel, 5));
            }
            case 2 -> {
                viewModel.realm10.S(new AppContextHelper(viewModel, 6));
            }
            case 3 -> {
                // Needs realm10, which the default kind opened; the constructor posts that kind
                // just before this one.
                PreferenceRecord helper = (PreferenceRecord) viewModel.realm10.b0(PreferenceRecord.class).l();
                viewModel.device = helper;

                SettingsChangeListener changeListener = new SettingsChangeListener(viewModel, 4);
                m0.e(helper, changeListener);
            }
            case 4 -> {
                // Uses its own handle from N_2.V() instead of realm10 and closes it once the
                // report fields are read, before the PDF is written.
                io.realm.N_2 database = io.realm.N_2.V();
                String deviceName = viewModel.measurement.getUsername();
                RealmQuery query = database.b0(DeviceRecord.class);
                query.i("deviceId", deviceName);
                DeviceRecord deviceRecord = (DeviceRecord) query.l();

                ArrayList list = new ArrayList<>();
                Context localContext = viewModel.getApplication();
                String path = viewModel.unitConverter.buildFilePath(deviceRecord.getFirmware());

                // The session's report, in the fields the chart report writer prints.
                ChartReportData variant = new ChartReportData();
                variant.title = viewModel.measurement.getProfile().getName();
                variant.name = variant.title;
                variant.category = deviceRecord.getVendor();
                // Sensor values mapped by ExtractorFunction 15 and joined with commas, so three
                // sensors give one string of the form "a,b,c".
                variant.heading = (String) Collection$_EL.stream(deviceRecord.getSensors()).map(new ExtractorFunction(15)).collect(Collectors.joining(","));
                variant.area = deviceRecord.getSerial();
                ZoneOffset utc = ZoneOffset.ofHours(0);
                // createdAt and revision are epoch seconds read at offset zero, so 3600 means one
                // hour after the epoch; duration spans the same two instants.
                variant.dateStart = TimeFormatter.formatDateTime(LocalDateTime.ofEpochSecond(viewModel.measurement.getCreatedAt(), 0, utc));
                variant.dateEnd = TimeFormatter.formatDateTime(LocalDateTime.ofEpochSecond(viewModel.measurement.getRevision(), 0, utc));
                variant.duration = TimeFormatter.formatRange(LocalDateTime.ofEpochSecond(viewModel.measurement.getCreatedAt(), 0, utc), LocalDateTime.ofEpochSecond(viewModel.measurement.getRevision(), 0, utc));
                // A balance of exactly 0.0 prints the value_none text instead of a number.
                variant.proposal = viewModel.measurement.getBalance() != 0.0 ? String.format(localContext.getString(R.string.decimal_value_format), viewModel.measurement.getBalance()) : localContext.getString(R.string.value_none);
                variant.place = viewModel.measurement.getProfile().getLocation().getCity();
                variant.region = viewModel.measurement.getProfile().getLocation().getCountry();
                variant.externalOfficer = ReadingsViewModel.formatPair(viewModel.measurement.getProfile().getLocation().getLatitude(), viewModel.measurement.getProfile().getLocation().getLongitude());
                variant.notes = viewModel.measurement.getProfile().getNotes();
                variant.photos = (List) Collection$_EL.stream(viewModel.measurement.getRoles()).map(new ExtractorFunction(9)).collect(Collectors.toList());
                // Rows from buildStats over sections, the permissions and the username, kept only
                // where EventTypePredicate 23 passes.
                variant.channels = (List) Collection$_EL.stream(viewModel.buildStats(viewModel.sections, viewModel.measurement.getPermissions(), viewModel.measurement.getUsername())).filter(new EventTypePredicate(23)).collect(Collectors.toList());
                variant.samples = new ArrayList<>(com.bumptech.glide.d_2.q(viewModel.measurement));
                variant.imageUri = Uri.parse(path);

                list.add(variant);
                database.close();

                File pdfFile = DataExporter.exportPdf(viewModel.getApplication(), list);
                viewModel.locationLabel.k(pdfFile);
            }
            case 5 -> {
                viewModel.measurementDraft.i();
                // realm10 is closed and the thread asked to quit after messages already due; a
                // null thread is skipped.
                viewModel.realm10.close();
                HandlerThread handlerThread = viewModel.thread;
                if (handlerThread != null) {
                    handlerThread.quitSafely();
                }
            }
            default -> {
                // Opens realm10 on this thread; kinds 2, 3 and 5 use it, so it has to run before
                // them.
                viewModel.realm10 = io.realm.N_2.V();
            }
        }
    }
}
