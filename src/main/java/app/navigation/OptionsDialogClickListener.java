/*
 * Builds the option labels for the location bottom sheet from the current LocationRecord and shows
 * the sheet.
 */
package app.navigation;

import android.view.View;

import app.model.realm.LocationRecord;

import com.dalbelix.kdex.R;

import java.util.ArrayList;
import java.util.List;

public final class OptionsDialogClickListener implements View.OnClickListener {

    public final AbstractHistoryFragment host;

    public OptionsDialogClickListener(AbstractHistoryFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        List<String> tmp = new ArrayList<>();
        AbstractHistoryFragment fh = host;
        LocationRecord loc = (LocationRecord) (fh.viewModel.currentMeasurement.d());
        // hasCoords is set from a non-empty country alone; hasLocation is true when either
        // coordinate is non-zero.
        boolean hasCoords = loc.getCountry() != null && !loc.getCountry().isEmpty();
        boolean hasLocation = loc.getLatitude() != 0.0 || loc.getLongitude() != 0.0;
        if (hasCoords) tmp.add(fh.getString(R.string.options_copy_address));
        if (hasLocation) tmp.add(fh.getString(R.string.options_copy_coordinates));
        if (hasCoords && hasLocation)
            tmp.add(fh.getString(R.string.options_copy_both));
        // The map option is always last, so the sheet gets between one and four labels; a record
        // with a country and a non-zero latitude yields all four.
        tmp.add(fh.getString(R.string.options_open_gmap_without_content));
        String[] options = tmp.toArray(new String[]{});
        BottomSheetOptionsFragment.newInstance(fh, options).show(fh.getParentFragmentManager(), "e");
    }
}
