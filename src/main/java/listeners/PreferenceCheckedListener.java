/*
 * Each switch gets its own listener, and its kind selects the stored field. Every toggle writes
 * the new state through the preferences view model's realm handle. The analytics switch also turns
 * collection on or off in every event-log provider.
 */
package listeners;

import android.widget.CompoundButton;

import com.dalbelix.kdex.fragment.preferences.PreferencesFragment;

import app.data.realm.BooleanFieldTransaction;

/**
 * The preferences screen's switches: each stores its state in the preference record. Kinds 0
 * analytics, 1 crash reports, 2 dark mode, 3 vibrate, 4 sound, 5 the setting ExtendedScanPolicy
 * reads as isEnabled (stored as badge).
 */
public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /** BooleanFieldTransaction's opcode for each kind. */
    private static final int[] FIELDS = {4, 1, 3, 2, 5, 0};

    public final PreferencesFragment fragment;
    public final int kind;

    public PreferenceCheckedListener(PreferencesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // FIELDS[kind] picks the opcode: kind 0 sends 4 and kind 5 sends 0. A kind outside 0 to 5
        // throws ArrayIndexOutOfBoundsException.
        fragment.viewModel.settings.database.realm.S(new BooleanFieldTransaction(FIELDS[kind], isChecked));
        // The analytics choice also switches the event-log providers' collection on or off.
        if (kind == 0) for (Object provider : locator.AppServiceLocator.getInstance().services.eventLogProviders) {
            // Every provider is cast to ListSelectionListener, and the locator must exist by the
            // time analytics is toggled.
            if (isChecked) ((eventlog.ListSelectionListener) provider).enableCollection(); else ((eventlog.ListSelectionListener) provider).disableCollection();
        }
    }
}
