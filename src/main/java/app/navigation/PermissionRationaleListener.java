/*
 * Answers the location-services dialog shown by LocationPickerFragment.fetchLocation. The positive
 * choice opens the system location settings; on return, onResume fetches again if permissions are
 * held. The negative choice puts the picker into its error state with the location button shown.
 */
package app.navigation;

import android.content.Intent;
import com.dalbelix.kdex.R;

import ui.DialogCallback;

public final class PermissionRationaleListener implements DialogCallback {

    public final LocationPickerFragment owner;

    public PermissionRationaleListener(LocationPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositive() {
        owner.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onNegative() {
        LocationPickerFragment fragment = owner;
        fragment.showLocationButton();
        fragment.showNoAddress();
        fragment.showErrorAction(fragment.getString(R.string.location_permission_needed));
    }
}
