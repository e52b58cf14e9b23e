/*
 * onValueSelected first records the picked index on the picker. It then writes a value derived
 * from that index into the stored record through save. Last, it shows the label at the same index
 * on the row for its kind. Each write is one Realm transaction on the realm of the view model's
 * settings store, and the row label changes only after that write has returned.
 */
package app.ui.listeners;

import app.model.realm.PreferenceRecord;
import app.navigation.NumberPickerDialogFragment;
import app.viewmodel.OptionsViewModel;

import com.dalbelix.kdex.fragment.preferences.PreferencesFragment;
import com.dalbelix.kdex.managers.AnalyticsBridge;

import io.realm.Realm;

import ui.PickerListener;

/**
 * Saves the entry picked for one preferences row into the stored PreferenceRecord and shows its
 * label on the row. kind is the case number PreferencesClickListener gives the picker: 0 date
 * format, 1 app theme, 2 monitoring interval, 3 auto sync.
 */
public final class PickerPresenter implements PickerListener {
    public final PreferencesFragment fragment;
    public final NumberPickerDialogFragment picker;
    public final int kind;

    public PickerPresenter(PreferencesFragment fragment, NumberPickerDialogFragment picker, int kind) {
        this.fragment = fragment;
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onValueSelected(int value) {
        OptionsViewModel viewModel = fragment.viewModel;
        // The picker reopens on the entry just chosen.
        picker.currentValue = value;
        switch (kind) {
            case 0:
                // The index is stored unchanged and also picks the row label; an index past
                // dateFormats throws only after the write has committed.
                save(viewModel, record -> record.setBatchSize(value));
                fragment.binding.row2.setBottomText(viewModel.dateFormats[value]);
                return;
            case 1:
                save(viewModel, record -> record.setRetryLimit(value));
                fragment.binding.row1.setBottomText(viewModel.unitNames[value]);
                // The picker applies the stored theme once it closes (see its onDestroyView).
                picker.analyticsBridge = new AnalyticsBridge(fragment);
                return;
            case 2:
                // Index 0 is one (unit 1, value 1), 1 is two (unit 2, value 1), 2 is two (unit 2,
                // value 6), the reverse of OptionsViewModel.getDisplayIndex; other indexes keep
                // the stored period.
                if (value >= 0 && value <= 2) {
                    int mode = value == 0 ? 1 : 2;
                    int unit = value == 2 ? 6 : 1;
                    save(viewModel, record -> {
                        record.setMaxAge(mode);
                        record.setCacheSize(unit);
                    });
                }
                // Set even for an index outside 0 to 2 for which nothing was saved, so the row can
                // show a label the record doesn't hold.
                fragment.binding.row4.setBottomText(viewModel.intervalLabels[value]);
                return;
            // Covers kind 3 and any other kind not listed above.
            default:
                // Only index 1 turns auto sync on; 0 and every other index turn it off.
                save(viewModel, record -> record.setAutoSync(value == 1));
                fragment.binding.row5.setBottomText(viewModel.modeLabels[value]);
                return;
        }
    }

    /** Applies change to the first stored PreferenceRecord in one write, creating it if none. */
    private static void save(OptionsViewModel viewModel, java.util.function.Consumer<PreferenceRecord> change) {
        // executeTransaction runs the block on this thread and commits it, cancelling the whole
        // write if the block throws.
        Realm realm = viewModel.settings.store.realm;
        realm.executeTransaction(new io.realm.M_2() {
            @Override
            public void l(Realm r) {
                // Only the first record is ever read or changed, so the store is treated as
                // holding a single one.
                PreferenceRecord record = r.where(PreferenceRecord.class).findFirst();
                if (record == null) {
                    // copyToRealm returns the managed copy; the change must go to that copy, since
                    // the unmanaged new object isn't stored.
                    record = r.copyToRealm(new PreferenceRecord());
                }
                change.accept(record);
            }
        });
    }
}
