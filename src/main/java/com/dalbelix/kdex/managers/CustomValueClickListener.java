/*
 * Handles the confirm button of a custom-value dialog. It closes the dialog, parses the typed text
 * as an integer and, only if that works, writes the number and a mode into the preferences
 * screen's view model. The mode comes from selection[0], a one-element array that other code can
 * write while the dialog is open, so it is read when the button is clicked.
 */
package com.dalbelix.kdex.managers;

import app.camera.AppContextHelper;

import app.viewmodel.OptionsViewModel;

import app.camera2.AlertDialogCompat;

import binding.ValueDialogBinding;

import app.state.DeviceStateFlags;

import android.content.DialogInterface;

import com.dalbelix.kdex.fragment.preferences.PreferencesFragment;

public final class CustomValueClickListener implements DialogInterface.OnClickListener {

    public final AppContextHelper appContext;
    public final int[] selection;
    public final ValueDialogBinding binding;
    public final AlertDialogCompat dialog;

    public CustomValueClickListener(AlertDialogCompat dialog, AppContextHelper appContext, int[] selection, ValueDialogBinding binding) {
        this.dialog = dialog;
        this.appContext = appContext;
        this.selection = selection;
        this.binding = binding;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        // The dialog is dismissed first, so it closes even when the context is null or the text
        // does not parse.
        dialog.dismiss();

        if (appContext != null) {

            int selectedMode = selection[0];
            String value = binding.valueInput.getText().toString();

            int parsedValue;
            try {
                // Empty text, letters, or a number outside int range such as "3000000000" throw
                // here, and the click is dropped without saving anything.
                parsedValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return;
            }

            // The owner must be a PreferencesFragment; any other owner throws ClassCastException.
            PreferencesFragment preferencesFragment = (PreferencesFragment) appContext.owner;
            // The label is set only after the text has parsed as a plain integer; otherwise
            // nothing is changed or saved.
            preferencesFragment.binding.intervalItem.setBottomText("Custom");
            OptionsViewModel camera2ViewModel = preferencesFragment.viewModel;
            camera2ViewModel.settings.setValue(parsedValue);

            // toMask results 0, 1 and 2 pass through unchanged as the mode, and every other result
            // becomes mode 3. The value is always stored before the mode.
            switch (DeviceStateFlags.toMask(selectedMode)) {
                case 0:
                    camera2ViewModel.settings.setMode(0);
                    break;

                case 1:
                    camera2ViewModel.settings.setMode(1);
                    break;

                case 2:
                    camera2ViewModel.settings.setMode(2);
                    break;

                default:
                    camera2ViewModel.settings.setMode(3);

            }
        }
    }

}
