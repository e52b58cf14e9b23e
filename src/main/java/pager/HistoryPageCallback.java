/*
 * Reacts to page swipes in the history pager by reading the fragment's binding, menu and tab view
 * model directly. Position 0 selects the first toggle button and the sessions filter menu item;
 * any other position selects the second button and the logs filter.
 */
package pager;

import android.view.Menu;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.HistoryBinding;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.HistoryFragment;

/**
 * Page change callback of the history pager (kind 2): a swipe checks the matching toggle button,
 * shows that page's menu item and keeps the page in the shared view model, as onViewCreated does
 * for the saved page.
 */
public final class HistoryPageCallback extends ViewPager2.OnPageChangeCallback {
    public final HistoryFragment fragment;
    public final int kind;

    public HistoryPageCallback(HistoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        HistoryBinding binding = fragment.binding;
        // The view is gone once onDestroyView has run; a late callback has nothing to update.
        if (binding == null) {
            return;
        }
        Menu menu = fragment.menu;
        fragment.tabViewModel.selectedPage = position;
        if (position == 0) {
            binding.toggleGroup.check(binding.firstButton.getId());
            menu.findItem(R.id.menu_sessions_filter).setVisible(true);
            // One filter is shown and the other hidden, so exactly one is visible per page; for
            // example, position 1 shows menu_logs_filter and hides menu_sessions_filter.
            menu.findItem(R.id.menu_logs_filter).setVisible(false);
        } else {
            binding.toggleGroup.check(binding.secondButton.getId());
            menu.findItem(R.id.menu_logs_filter).setVisible(true);
            menu.findItem(R.id.menu_sessions_filter).setVisible(false);
        }
    }
}
