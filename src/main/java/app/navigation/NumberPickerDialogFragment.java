/*
 * Shows an integer picker inside a dialog. newInstance keeps one static instance, dismissing any
 * earlier one, and passes the title resource and bounds through the arguments Bundle. The caller
 * sets currentValue, formatter and optionally wrapSelectorWheel and analyticsBridge on the
 * returned object before the dialog is created, since onCreateDialog reads these fields. The OK
 * button is handled by a DialogButtonClickListener that receives both this fragment and the
 * picker. When the view is destroyed with analyticsBridge set, a night mode is read from the
 * stored preferences and applied.
 */
package app.navigation;

import android.app.Dialog;
import android.app.UiModeManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import app.camera2.DialogParams;
import androidx.appcompat.app.AppCompatDelegate;
import app.model.realm.PreferenceRecord;
import app.typeparse.MultiTypeWrapper;
import app.ui.listeners.AndroidApiCompat;
import app.viewmodel.OptionsViewModel;

import com.dalbelix.kdex.fragment.preferences.PreferencesFragment;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.managers.DialogButtonClickListener;

import io.realm.Realm;

import ui.PickerListener;

import android.view.ContextThemeWrapper;
import com.dalbelix.kdex.R;

public final class NumberPickerDialogFragment extends DialogFragment {
    /**
     * Holds the most recently created picker so that the next newInstance call can dismiss it
     * first.
     */
    public static NumberPickerDialogFragment currentInstance;
    public PickerListener listener;
    public NumberPicker.Formatter formatter;
    /**
     * Starts at 0 and is handed to setValue, so it should be set within minVal..maxVal before the
     * dialog is built.
     */
    public int currentValue;
    public AnalyticsBridge analyticsBridge;
    public boolean wrapSelectorWheel;

    /**
     * Creating a new picker dismisses the previous one, so at most one of these dialogs is shown
     * through this factory at a time. Wrapping is switched on by default.
     */
    public static NumberPickerDialogFragment newInstance(int title, int min, int max) {
        DialogFragment f = currentInstance;
        if (f != null) {
            f.dismiss();
        }
        currentInstance = new NumberPickerDialogFragment();
        currentInstance.wrapSelectorWheel = true;
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("minVal", min);
        args.putInt("maxVal", max);
        currentInstance.setArguments(args);
        return currentInstance;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AnalyticsBridge analyticsBridge = this.analyticsBridge;
        if (analyticsBridge != null) {
            // Re-applies the stored theme mode once the picker goes away
            PreferencesFragment preferencesFragment = (PreferencesFragment) analyticsBridge.owner;
            OptionsViewModel optionsViewModel = preferencesFragment.viewModel;
            // The first PreferenceRecord is used; with none stored, 2 is passed on as the value.
            PreferenceRecord preferenceRecord = (PreferenceRecord) optionsViewModel.settings.store.realm.where(PreferenceRecord.class).findFirst();
            // The result picks the mode below: 0 gives light, 1 gives dark, and any other value
            // follows the system setting.
            int themeMode = OptionsViewModel.indexOrDefault(preferenceRecord != null ? preferenceRecord.getRetryLimit() : 2, optionsViewModel.unitNames, 2);
            UiModeManager uiModeManager = (UiModeManager) preferencesFragment.getContext().getSystemService("uimode");
            if (themeMode != 0) {
                if (themeMode != 1) {
                    // From API 31 the mode goes through UiModeManager helpers. Older versions use
                    // the AppCompat constants, where 1 is night off, 2 is night on and -1 follows
                    // the system.
                    if (Build.VERSION.SDK_INT >= 31) {
                        AndroidApiCompat.applySystemMode(uiModeManager);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(-1);
                    }
                } else if (Build.VERSION.SDK_INT >= 31) {
                    AndroidApiCompat.applyDarkMode(uiModeManager);
                } else {
                    AppCompatDelegate.setDefaultNightMode(2);
                }
            } else if (Build.VERSION.SDK_INT >= 31) {
                AndroidApiCompat.applyLightMode(uiModeManager);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the arguments Bundle written by newInstance; a fragment created any other way
        // has no arguments, and these calls would throw.
        int title = getArguments().getInt("title");
        int minVal = getArguments().getInt("minVal");
        int maxVal = getArguments().getInt("maxVal");

        NumberPicker numberPicker = new NumberPicker(new ContextThemeWrapper(getActivity(), R.style.number_picker_theme));
        numberPicker.setMinValue(minVal);
        numberPicker.setMaxValue(maxVal);
        numberPicker.setWrapSelectorWheel(wrapSelectorWheel);
        numberPicker.setValue(currentValue);
        numberPicker.setHorizontalFadingEdgeEnabled(true);
        // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, which keeps the picker's inner text field
        // from taking focus and opening the keyboard.
        numberPicker.setDescendantFocusability(393216);
        numberPicker.setFormatter(formatter);
        numberPicker.invalidate();

        // Replaces the input filters of the picker's inner EditText children with an empty array.
        for (int i = 0; i < numberPicker.getChildCount(); i++) {
            View v = numberPicker.getChildAt(i);
            if (v instanceof EditText) {
                ((EditText) v).setFilters(new InputFilter[0]);
            }
        }
        MultiTypeWrapper multiTypeWrapper = new MultiTypeWrapper(getActivity(), R.style.number_picker_dialog_theme);
        DialogParams dialogParams = (DialogParams) multiTypeWrapper.payload;
        dialogParams.title = dialogParams.context.getText(title);
        // The OK listener gets the picker itself so it can read the chosen value when pressed.
        DialogButtonClickListener okBtnListener = new DialogButtonClickListener(8, this, numberPicker);
        dialogParams.positiveButtonText = dialogParams.context.getText(R.string.action_ok);
        dialogParams.positiveButtonListener = okBtnListener;
        dialogParams.negativeButtonText = dialogParams.context.getText(R.string.action_cancel);
        // No listener is attached to Cancel.
        dialogParams.negativeButtonListener = null;
        dialogParams.view = numberPicker;

        return multiTypeWrapper.createDialog();
    }
}
