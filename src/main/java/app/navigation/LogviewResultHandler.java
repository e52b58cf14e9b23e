/*
 * Serves LogviewFragment as tab title source, dialog callback, fragment result listener and
 * activity result callback. A location result builds a LocationRecord, switches the fragment to
 * its progress view, hides the sync menu item and asks the view model to post the current log.
 * Setting hasLoaded first lets LogviewObserver share the file that follows. A positive dialog
 * answer pops the back stack, and a share that returns RESULT_OK shows a toast.
 */
package app.navigation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.dalbelix.kdex.fragment.LogviewFragment;

import ui.DialogCallback;
import app.model.realm.LocationRecord;
import app.viewmodel.BaseSampleViewModel;
import com.dalbelix.kdex.R;

public final class LogviewResultHandler implements TabLayoutMediator.TabConfigurationStrategy, DialogCallback, FragmentResultListener, ActivityResultCallback {
    public final LogviewFragment fragment;

    public LogviewResultHandler(LogviewFragment logviewFragment) {
        this.fragment = logviewFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position must index into pagerAdapter.titles.
        tab.setText(this.fragment.pagerAdapter.titles[position]);
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        LogviewFragment logviewFragment = this.fragment;
        // Missing coordinates default to 0.0.
        double d = bundle.getDouble("Latitude", 0.0d);
        double d2 = bundle.getDouble("Longitude", 0.0d);
        // When UseLonLat is true the address is dropped and only coordinates are kept; otherwise
        // the address is stored in the record's country field.
        String string = bundle.getBoolean("UseLonLat", false) ? null : bundle.getString("Address");
        // Pending fragment transactions are run before the views change.
        logviewFragment.getActivity().getSupportFragmentManager().executePendingTransactions();
        logviewFragment.hasLoaded = true;
        // 0 is View.VISIBLE and 8 is View.GONE: the progress view is shown while the content and
        // actions are hidden.
        logviewFragment.binding.progressView.setVisibility(0);
        logviewFragment.binding.contentView.setVisibility(8);
        logviewFragment.binding.actionView.setVisibility(8);
        MenuItem menuItemFindItem = logviewFragment.menu.findItem(R.id.menu_history_sync);
        // The menu item may be absent; it is hidden only if it is present and currently visible.
        if (menuItemFindItem != null && menuItemFindItem.isVisible()) {
            menuItemFindItem.setVisible(false);
        }
        BaseSampleViewModel baseSampleViewModel = logviewFragment.viewModel;
        LocationRecord locationRecord = new LocationRecord();
        locationRecord.country = string;
        locationRecord.latitude = d;
        locationRecord.longitude = d2;
        baseSampleViewModel.location = locationRecord;
        baseSampleViewModel.postCurrentLog();
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        Fragment fragmentBase = this.fragment;
        // -1 is Activity.RESULT_OK, and duration 1 is Toast.LENGTH_LONG.
        if (activityResult.getResultCode() == -1) {
            Toast.makeText(fragmentBase.getContext(), "Share finished", 1).show();
        }
    }

    @Override
    public void onPositive() {
        // Reached from the confirm dialog that LogviewClickListener opens while busy, so the
        // screen closes.
        androidx.navigation.c_2.a(this.fragment.requireActivity()).popBackStack();
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }
}
