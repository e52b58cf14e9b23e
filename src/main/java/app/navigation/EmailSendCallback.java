/*
 * Result and dialog callback for a TabbedHistoryFragment. It shows a toast when the email launcher
 * reports success, and its positive button calls popBackStack on the controller that
 * androidx.navigation.c_2.a returns for the owner's activity.
 */
package app.navigation;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import ui.DialogCallback;

public final class EmailSendCallback implements ActivityResultCallback, DialogCallback {
    public final TabbedHistoryFragment owner;

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }

    public EmailSendCallback(TabbedHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        androidx.navigation.c_2.a(this.owner.requireActivity()).popBackStack();
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult launchResult = (ActivityResult) result;
        Fragment fragment = this.owner;
        // Only -1, which is Activity.RESULT_OK, shows the long toast; a cancelled or any other
        // result is ignored.
        if (launchResult.getResultCode() == -1) {
            Context context = fragment.getContext();
            Toast.makeText(context, "Email sent", 1).show();
        }

    }
}
