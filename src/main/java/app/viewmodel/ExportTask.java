/*
 * Mode 0 closes lazyRepository and is what onCleared posts to the worker handler; any other mode
 * exports this device's records to a CSV file. The export opens lazyRepository the first time and
 * keeps it open for later exports until a mode-0 task closes it.
 */
package app.viewmodel;

import android.app.Application;

import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.ItemRecord;
import com.dalbelix.kdex.managers.DataExporter;
import io.realm.v0_2;
import repository.DeviceRepository;

import java.io.File;
import java.util.ArrayList;

public final class ExportTask implements Runnable {
    public final DeviceStatusViewModel2 viewModel;
    public final int mode;

    public ExportTask(DeviceStatusViewModel2 viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                this.viewModel.lazyRepository.close();
                break;
            default:
                Application application = this.viewModel.a();
                int unitsIndex = this.viewModel.deviceManager.getUnitsOfMeasureIndex();
                if(this.viewModel.lazyRepository == null) {
                    this.viewModel.lazyRepository = new DeviceRepository();
                    this.viewModel.lazyRepository.open();
                }

                ArrayList records = new ArrayList();
                v0_2 logs = this.viewModel.lazyRepository.store.realm.b0(ItemRecord.class).i("deviceId", this.viewModel.device.deviceId).j();
                v0_2 events = this.viewModel.lazyRepository.store.realm.b0(EventItemSingle.class).i("deviceId", this.viewModel.device.deviceId).j();
                v0_2 accounts = this.viewModel.lazyRepository.store.realm.b0(AccountRecord.class).i("deviceId", this.viewModel.device.deviceId).j();
                // Logs, then events, then account records, each filtered by device id, form one
                // list in that order.
                records.addAll(logs);
                records.addAll(events);
                records.addAll(accounts);
                File exported = DataExporter.exportCsv(application, this.viewModel.device, unitsIndex, records, this.viewModel.currentHeader);
                this.viewModel.exportResult.k(exported);
                // currentHeader is used once: it is cleared after the file goes to exportResult,
                // so the next export has none unless it is set again.
                this.viewModel.currentHeader = null;
        }

    }
}
