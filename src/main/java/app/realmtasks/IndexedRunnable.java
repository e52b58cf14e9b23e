/*
 * Runs one of several jobs chosen by kind, with owner and payload cast to what that kind needs.
 * Only kind 16 is handled; any other kind throws IllegalArgumentException when run.
 */
package app.realmtasks;

import app.model.realm.IdentifiedRecord;
import app.viewmodel.BaseMeasurementViewModel;

import com.dalbelix.kdex.managers.DataExporter;
import com.dalbelix.kdex.managers.SharedStateHolder;

import java.io.File;
import java.util.List;

/**
 * Work posted to a measurement screen's handler thread, selected by kind. Kind 16 shares the given
 * records (sessions or snapshots of one meter): it writes them as CSV and posts the file on the
 * view model's locationLabel, which the screen hands to the share sheet.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public IndexedRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                BaseMeasurementViewModel viewModel = (BaseMeasurementViewModel) owner;
                // Unchecked cast: the payload must be a list of IdentifiedRecord, and an empty
                // list throws at get(0) below.
                List<IdentifiedRecord> records = (List<IdentifiedRecord>) payload;
                // The records all come from the meter the screen shows; its units setting picks
                // the unit columns, as for every other CSV export.
                String address = records.get(0).getIdentifier();
                // The meter is looked up by the first record's identifier; the unit index comes
                // from the view model's manager.
                File csvFile = DataExporter.exportCsv(viewModel.getApplication(),
                        SharedStateHolder.getInstance().findByName(address),
                        viewModel.manager.getUnitsOfMeasureIndex(), records, null);
                // csvFile is passed to locationLabel.k once the export returns.
                viewModel.locationLabel.k(csvFile);
                break;
            }
            default:
                throw new IllegalArgumentException("IndexedRunnable kind " + kind);
        }
    }
}
