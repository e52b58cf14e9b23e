package app.navigation;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import results.LaunchResult;
import androidx.activity.result.ActivityResultCallback;
import ui.DialogActionListener;

/**
 * Result and dialog callbacks for the email launcher in TabbedHistoryFragment. Dismiss and cancel
 * intentionally do nothing.
 */
public final class EmailSendCallback implements ActivityResultCallback, DialogActionListener {
    public final TabbedHistoryFragment owner;

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {
    }

    public EmailSendCallback(TabbedHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPopBack() {
        androidx.navigation.c_2.a(this.owner.requireActivity()).popBackStack();
    }

    @Override
    public void onActivityResult(Object result) {
        LaunchResult launchResult = (LaunchResult) result;
        Fragment fragment = this.owner;
        // -1 is Activity.RESULT_OK, so any other result, including a cancel, shows nothing. The 1
        // passed to makeText is Toast.LENGTH_LONG.
        if (launchResult.resultCode == -1) {
            Context context = fragment.getContext();
            Toast.makeText(context, "Email sent", 1).show();
        }

    }
}
