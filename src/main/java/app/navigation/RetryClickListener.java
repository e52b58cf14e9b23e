/*
 * Shows the stored text in a notice dialog when the picker's error icon is tapped. showErrorAction
 * passes its error message into the address field.
 */
package app.navigation;

import android.view.View;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.managers.AlertDialogs;

public final class RetryClickListener implements View.OnClickListener {

    public final LocationPickerFragment owner;
    public final String address;

    public RetryClickListener(LocationPickerFragment host, String address) {
        this.owner = host;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        LocationPickerFragment fragment = this.owner;
        AlertDialogs.showMessage(fragment.getContext(), fragment.getString(R.string.notice_title),
                address);
    }
}
