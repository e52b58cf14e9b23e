/*
 * Handles clicks on the edit-alert screen, with one class serving many buttons through an action
 * code fixed at construction. Code 0 pops the navigation back stack. Codes 1, 2 and any unlisted
 * code open a number picker: the fragment is its listener, an EditAlertPickerFormatter of a
 * matching kind formats it, and its start value comes from the view model's session record (rank
 * or height). Codes 3 to 8 toggle one of six flag views. A toggle clears all flags and then
 * re-selects the tapped flag only if it was not already selected, so a second tap on a selected
 * flag leaves it cleared.
 */
package app.navigation;

import android.view.View;

import alerts.AlertType;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.EditAlertFragment;
import firmware.WbgtSettingsEvent;

public final class EditAlertClickListener
implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 8 have their own cases, and every other value falls to
     * default, which opens the picker that sets pendingFirstAlert.
     */
    public final int action;
    public final EditAlertFragment fragment;

    public EditAlertClickListener(EditAlertFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                androidx.navigation.c_2.a(this.fragment.getActivity()).popBackStack();
                return;
            case 1: {
                EditAlertFragment fragment = this.fragment;
                // Set before the dialog shows. The default branch sets pendingFirstAlert instead,
                // and case 2 sets neither, so these flags are what differ between the three
                // pickers once the fragment gets the picked value back as listener.
                fragment.pendingSecondAlert = true;
                fragment.viewModel.getClass();
                // Formatter kind 2 labels each value above 0 alert_type_high and every other value
                // alert_type_low.
                NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(R.string.picker_title_select, 0, 1);
                dialog.listener = fragment;
                dialog.formatter = new EditAlertPickerFormatter(fragment, 2);
                // Starts at 1 only when the session's rank maps to AlertType.ALERT_OVER; every
                // other type starts at 0.
                dialog.currentValue = AlertType.fromCode(fragment.viewModel.deviceManager.getRank()) != AlertType.ALERT_OVER ? 0 : 1;
                // All three picker branches show their dialog under the same "barrelDialog" tag.
                dialog.show(fragment.getParentFragmentManager(), "barrelDialog");
                return;
            }
            case 2: {
                EditAlertFragment fragment = this.fragment;
                fragment.viewModel.getClass();
                fragment.viewModel.getClass();
                NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(R.string.picker_title_select, 0, 3);
                dialog.listener = fragment;
                dialog.formatter = new EditAlertPickerFormatter(fragment, 0);
                int height = fragment.viewModel.deviceManager.getHeight();
                // The picker index is height minus one, so a height of 3 selects index 2, and a
                // height of 0 or below falls back to index 0 instead of going negative.
                dialog.currentValue = height > 0 ? height - 1 : 0;
                dialog.show(fragment.getParentFragmentManager(), "barrelDialog");
                return;
            }
            case 3: {
                EditAlertFragment fragment = this.fragment;
                // Read before clearFlagSelections runs, so the branch still knows the state from
                // before the tap and can leave an already selected flag deselected.
                boolean wasSelected = fragment.binding.flagView0.selected;
                // If this zone is not enabled in firmwareInfo, the tap changes nothing. Cases 4 to
                // 7 repeat this pattern for zones 1 to 4, each passing its zone index to setLevel.
                if (fragment.viewModel.firmwareInfo.zone0Enabled) {
                    fragment.clearFlagSelections();
                    if (!wasSelected) {
                        fragment.binding.flagView0.setFlagSelectedIcon(true);
                        fragment.viewModel.setLevel(0);
                    }
                }
                return;
            }
            case 4: {
                EditAlertFragment fragment = this.fragment;
                boolean wasSelected = fragment.binding.flagView1.selected;
                if (fragment.viewModel.firmwareInfo.zone1Enabled) {
                    fragment.clearFlagSelections();
                    if (!wasSelected) {
                        fragment.binding.flagView1.setFlagSelectedIcon(true);
                        fragment.viewModel.setLevel(1);
                    }
                }
                return;
            }
            case 5: {
                EditAlertFragment fragment = this.fragment;
                boolean wasSelected = fragment.binding.flagView2.selected;
                if (fragment.viewModel.firmwareInfo.zone2Enabled) {
                    fragment.clearFlagSelections();
                    if (!wasSelected) {
                        fragment.binding.flagView2.setFlagSelectedIcon(true);
                        fragment.viewModel.setLevel(2);
                    }
                }
                return;
            }
            case 6: {
                EditAlertFragment fragment = this.fragment;
                boolean wasSelected = fragment.binding.flagView3.selected;
                if (fragment.viewModel.firmwareInfo.zone3Enabled) {
                    fragment.clearFlagSelections();
                    if (!wasSelected) {
                        fragment.binding.flagView3.setFlagSelectedIcon(true);
                        fragment.viewModel.setLevel(3);
                    }
                }
                return;
            }
            case 7: {
                EditAlertFragment fragment = this.fragment;
                boolean wasSelected = fragment.binding.flagView4.selected;
                if (fragment.viewModel.firmwareInfo.zone4Enabled) {
                    fragment.clearFlagSelections();
                    if (!wasSelected) {
                        fragment.binding.flagView4.setFlagSelectedIcon(true);
                        fragment.viewModel.setLevel(4);
                    }
                }
                return;
            }
            case 8: {
                EditAlertFragment fragment = this.fragment;
                boolean wasSelected = fragment.binding.wbgtFlagView.selected;
                WbgtSettingsEvent firmwareInfo = fragment.viewModel.firmwareInfo;
                // Unlike the zone cases, this one checks firmwareInfo for null before reading its
                // flag.
                if (firmwareInfo != null && firmwareInfo.wbgtEnabled) {
                    fragment.clearFlagSelections();
                    if (!wasSelected) {
                        fragment.binding.wbgtFlagView.setFlagSelectedIcon(true);
                        // The WBGT flag writes 5 straight into the session's weight instead of
                        // going through setLevel like levels 0 to 4.
                        fragment.viewModel.deviceManager.weight = 5;
                    }
                }
                return;
            }
            default: {
                EditAlertFragment fragment = this.fragment;
                fragment.pendingFirstAlert = true;
                fragment.viewModel.getClass();
                NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(R.string.picker_title_select, 0, 1);
                dialog.listener = fragment;
                dialog.formatter = new EditAlertPickerFormatter(fragment, 1);
                // Formatter kind 1 shows state_active or state_inactive. The start value is 1 only
                // when the rank maps to AlertType.FLAG_ZONE.
                dialog.currentValue = AlertType.fromCode(fragment.viewModel.deviceManager.getRank()) != AlertType.FLAG_ZONE ? 0 : 1;
                dialog.show(fragment.getParentFragmentManager(), "barrelDialog");
                return;
            }
        }
    }
}
