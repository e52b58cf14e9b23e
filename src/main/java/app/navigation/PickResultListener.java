/*
 * Feeds results back into an AbstractHistoryFragment from two sources. onFragmentResult reads the
 * bundle built by LocationPickerFragment.sendResult and hands the address, coordinates and
 * use-coordinates flag to the view model. onActivityResult copies picked URIs into cache files and
 * adds each resulting path to the selection and the list.
 */
package app.navigation;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import compat.CompatHelper;

import java.util.List;

public final class PickResultListener implements ActivityResultCallback, FragmentResultListener {

    public final AbstractHistoryFragment owner;

    public PickResultListener(AbstractHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        String address = result.getString("Address");
        // Missing values fall back to 0 and false.
        double lat = result.getDouble("Latitude", 0);
        double lng = result.getDouble("Longitude", 0);
        boolean useLonLat = result.getBoolean("UseLonLat", false);
        owner.viewModel.updateLocation(address, lat, lng, useLonLat);
        // Runs queued fragment transactions immediately, such as the picker's dismissal.
        owner.getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActivityResult(Object obj) {
        List<Uri> list = (List<Uri>) obj;
        AbstractHistoryFragment fragment = this.owner;
        if (list != null && !list.isEmpty() && !list.isEmpty()) {
            for (Uri uri : list) {
                String path = CompatHelper.copyUriToCache(fragment.getContext(), uri);
                // A URI that cannot be copied is skipped without stopping the rest.
                if (path == null) continue;
                fragment.viewModel.addSelection(path);
                fragment.adapter.addItem(path);
            }
            // A single scroll is posted after all items have been added.
            fragment.binding.scrollView.post(new ScrollToBottomRunnable(fragment, 1));
        }
    }
}
