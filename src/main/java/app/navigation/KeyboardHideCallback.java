/*
 * Tab listener for the measurements screen that swaps panels by tab and then hides the soft
 * keyboard. The tab whose text equals the edit label hides the tabs, device card, stats panel and
 * recording bar, and shows the edit, search and placeholder views. Any other tab refreshes device
 * info from the view model's connection value, restores the card, stats and recording bar, hides
 * edit and search, and lets updateTabVisibility settle the tabs. The keyboard is hidden through
 * the window token of the view given at construction.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.dalbelix.kdex.R;

import com.google.android.material.tabs.TabLayout;
import com.dalbelix.kdex.fragment.MeasurementsFragment;

import device.DeviceInfo2;

public final class KeyboardHideCallback implements TabLayout.OnTabSelectedListener {

    public final MeasurementsFragment fragment;
    public final View view;

    public KeyboardHideCallback(MeasurementsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tabs are told apart by their displayed text, so the edit tab must carry exactly the
        // tab_edit_label string; a tab with null text throws here.
        if (tab.getText().equals(this.fragment.getString(R.string.tab_edit_label))) {
            this.fragment.getBinding().tabs.setVisibility(View.GONE);
            this.fragment.getBinding().deviceCard.setVisibility(View.GONE);
            this.fragment.getBinding().statsPanel.setVisibility(View.GONE);
            this.fragment.getBinding().editPanel.setVisibility(View.VISIBLE);
            this.fragment.getBinding().searchPanel.setVisibility(View.VISIBLE);
            this.fragment.getBinding().recordingBar.setVisibility(View.GONE);
            this.fragment.getBinding().placeholder.setVisibility(View.VISIBLE);
        } else {
            this.fragment.showDeviceInfo((DeviceInfo2) this.fragment.viewModel.connectionLiveData.getValue());
            this.fragment.getBinding().deviceCard.setVisibility(View.VISIBLE);
            this.fragment.getBinding().statsPanel.setVisibility(View.VISIBLE);
            this.fragment.getBinding().recordingBar.setVisibility(View.VISIBLE);
            this.fragment.getBinding().editPanel.setVisibility(View.GONE);
            this.fragment.getBinding().searchPanel.setVisibility(View.GONE);
            this.fragment.updateTabVisibility();
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            View view = this.view;
            // Both an attached activity and a non-null view are needed, since the window token
            // comes from that view.
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
