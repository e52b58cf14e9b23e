/*
 * Handles clicks on the preferences screen with one action code per row. Two rows open
 * sub-screens, one goes back, and four open a NumberPickerDialogFragment. Each picker covers
 * indexes 0 to the label array's length minus one, shows labels through StringArrayFormatter,
 * passes the choice to a PickerPresenter, does not wrap, and starts at the index of the current
 * setting.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import app.model.realm.PreferenceRecord;
import app.navigation.NumberPickerDialogFragment;
import app.viewmodel.OptionsViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.preferences.PreferencesFragment;

import io.realm.Realm;

public final class PreferencesClickListener implements View.OnClickListener {
    public final int action;
    public final PreferencesFragment fragment;

    public PreferencesClickListener(PreferencesFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        PreferencesFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Navigates to the units screen with an empty argument Bundle and no navigation
                // options.
                androidx.navigation.c_2.a(fragment.getActivity()).navigate(R.id.menuUnits, new Bundle(), null);
                return;
            case 1:
                androidx.navigation.c_2.a(fragment.getActivity()).popBackStack();
                return;
            case 2:
                // The picker spans 0 to unitNames.length - 1, so an array of five labels gives
                // indexes 0 to 4.
                NumberPickerDialogFragment picker = NumberPickerDialogFragment.newInstance(R.string.picker_title_units, 0, fragment.viewModel.unitNames.length - 1);
                // The last argument of PickerPresenter and StringArrayFormatter is a variant code.
                // Each picker gives both the same code: 1 here, then 3, 0 and 2 in the cases
                // below.
                picker.listener = new PickerPresenter(fragment, picker, 1);
                picker.formatter = new StringArrayFormatter(fragment.viewModel.unitNames, 1);
                picker.wrapSelectorWheel = false;
                OptionsViewModel viewModel = fragment.viewModel;
                // The current value comes from the first PreferenceRecord in the Realm, and with
                // no record the default is 2. That value, the label array and the fallback 2 go to
                // indexOrDefault to get the starting index.
                PreferenceRecord record = (PreferenceRecord) viewModel.settings.store.realm.where(PreferenceRecord.class).findFirst();
                int retryLimit = record != null ? record.getRetryLimit() : 2;
                int index = OptionsViewModel.indexOrDefault(retryLimit, viewModel.unitNames, 2);
                picker.currentValue = index;
                // The dialog is added to the parent fragment manager, not the child one, under a
                // fixed tag.
                picker.show(fragment.getParentFragmentManager(), "AppThemePicker");
                return;
            case 3:
                NumberPickerDialogFragment picker2 = NumberPickerDialogFragment.newInstance(R.string.picker_title_select, 0, fragment.viewModel.modeLabels.length - 1);
                picker2.listener = new PickerPresenter(fragment, picker2, 3);
                picker2.formatter = new StringArrayFormatter(fragment.viewModel.modeLabels, 3);
                picker2.wrapSelectorWheel = false;
                OptionsViewModel viewModel2 = fragment.viewModel;
                PreferenceRecord record2 = (PreferenceRecord) viewModel2.settings.store.realm.where(PreferenceRecord.class).findFirst();
                // The auto-sync flag maps to index 1 when on, and to 0 when off or when no record
                // exists.
                boolean isAutoSync = record2 != null && record2.isAutoSync();
                int index2 = OptionsViewModel.indexOrDefault(isAutoSync ? 1 : 0, viewModel2.modeLabels, 1);
                picker2.currentValue = index2;
                picker2.show(fragment.getParentFragmentManager(), "TimeFormatPicker");
                return;
            case 4:
                NumberPickerDialogFragment picker3 = NumberPickerDialogFragment.newInstance(R.string.picker_title_select, 0, fragment.viewModel.dateFormats.length - 1);
                picker3.listener = new PickerPresenter(fragment, picker3, 0);
                picker3.formatter = new StringArrayFormatter(fragment.viewModel.dateFormats, 0);
                picker3.wrapSelectorWheel = false;
                OptionsViewModel viewModel3 = fragment.viewModel;
                PreferenceRecord record3 = (PreferenceRecord) viewModel3.settings.store.realm.where(PreferenceRecord.class).findFirst();
                // With no record, the batch size defaults to 1, which is also the fallback passed
                // to indexOrDefault.
                int batchSize = record3 != null ? record3.getBatchSize() : 1;
                int index3 = OptionsViewModel.indexOrDefault(batchSize, viewModel3.dateFormats, 1);
                picker3.currentValue = index3;
                picker3.show(fragment.getParentFragmentManager(), "DateFormatPicker");
                return;
            case 5:
                NumberPickerDialogFragment picker4 = NumberPickerDialogFragment.newInstance(R.string.picker_title_log_interval, 0, fragment.viewModel.intervalLabels.length - 1);
                picker4.listener = new PickerPresenter(fragment, picker4, 2);
                picker4.formatter = new StringArrayFormatter(fragment.viewModel.intervalLabels, 2);
                picker4.wrapSelectorWheel = false;
                // The log-interval picker takes its starting index from the view model, with no
                // Realm read here.
                picker4.currentValue = fragment.viewModel.getDisplayIndex();
                picker4.show(fragment.getParentFragmentManager(), "FilterPeriodPicker");
                return;
            default:
                // Any other action code opens the language screen.
                androidx.navigation.c_2.a(fragment.getActivity()).navigate(R.id.menuLanguage, new Bundle(), null);
                return;
        }
    }
}
