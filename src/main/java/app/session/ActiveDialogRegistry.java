/*
 * Builds the dialog's message from four public fields set before it is shown, and tracks the one
 * showing in the static current.
 */
package app.session;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.loader.TimeFormatter;

import com.dalbelix.kdex.R;

import org.threeten.bp.LocalDateTime;

/**
 * The "session saved" dialog shown when a recording session ends: the device, when the session
 * started and how long it ran. current is the one on screen (at most one is kept); showing a new
 * one dismisses the old first, and the measurements screen dismisses it when it leaves.
 */
public final class ActiveDialogRegistry extends DialogFragment {
    public static DialogFragment current;

    public String deviceName;
    public String deviceAddress;
    /** When the session ended. */
    public LocalDateTime lastSeen;
    public LocalDateTime startTime;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a start time both parts are empty strings; the length also needs lastSeen.
        String start = startTime != null ? TimeFormatter.formatDateTime(startTime) : "";
        String length = startTime != null && lastSeen != null ? TimeFormatter.formatRange(startTime, lastSeen) : "";
        // The OK button has no listener; tapping it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.session_saved_title)
                .setMessage(getString(R.string.session_saved_message, deviceName, deviceAddress, start, length))
                .setPositiveButton(R.string.action_ok, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when this is still current, so a newer dialog registered meanwhile keeps
        // its place.
        if (current == this) {
            current = null;
        }
    }
}
