/*
 * Serves the notification history screen's toolbar menu and the confirm dialog opened from it.
 * Picking the clear item opens a delete confirmation. Confirming builds a MultiTaskRunner of kind
 * 18 with the repository and the view model's device key, and hands it to the repository's realm.
 * Cancel and neutral do nothing.
 */
package app.notificationhistory;

import chain.ChainLink;
import app.data.realm.DataListBase;

import app.sync.MultiTaskRunner;

import androidx.appcompat.widget.Toolbar;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.notificationhistory.NotificationHistoryFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

import io.realm.N_2;

import ui.DialogCallback;

import android.view.MenuItem;

public final class NotificationHistoryCallbacks implements Toolbar.OnMenuItemClickListener, DialogCallback {

    /**
     * The screen whose context, strings and view model every callback uses.
     */
    public final NotificationHistoryFragment fragment;

    public NotificationHistoryCallbacks(NotificationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.clear_notification_history) {
            // A new instance for the same fragment is passed in as the dialog's DialogCallback, so
            // that instance's onPositive is the one that runs.
            AlertDialogs.showConfirmDialog(fragment.getContext(),
                    fragment.getString(R.string.clear_history_title),
                    fragment.getString(R.string.clear_history_message),
                    fragment.getString(R.string.action_delete),
                    fragment.getString(R.string.action_cancel),
                    new NotificationHistoryCallbacks(fragment),
                    R.style.alert_dialog_theme);
        }
        // True is returned for every menu item, including ids other than the clear item, so every
        // click is reported as handled.
        return true;
    }

    @Override
    public void onPositive() {
        // sessionHolder.value must be a DataListBase whose realm is an N_2, or the casts throw.
        NotificationHistoryViewModel viewModel = fragment.viewModel;
        ChainLink repository = (DataListBase) viewModel.sessionHolder.value;
        ((N_2) repository.realm).S(new MultiTaskRunner(18, repository, viewModel.deviceKey));
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onNeutral() {

    }
}
