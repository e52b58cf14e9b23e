/*
 * Supplies the two pages of a ViewPager2: position 0 is a LogListFragment2 and position 1 a
 * LogHistoryFragment, and each gets the adapter's enabled flag as its isDailyLog setting.
 */
package alerts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.navigation.LogHistoryFragment;
import app.navigation.LogListFragment2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public String[] titles;
    /**
     * Read only when a fragment is created, so it must be set before pages are made; pages created
     * earlier keep the old value.
     */
    public boolean enabled;

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int i) {
        boolean z = this.enabled;
        if (i == 0) {
            LogListFragment2 logListFragment2 = new LogListFragment2(0);
            logListFragment2.isDailyLog = z;
            return logListFragment2;
        } else if (i != 1) {
            // Not reached while getItemCount returns 2.
            return null;
        } else {
            LogHistoryFragment logHistoryFragment = new LogHistoryFragment<>(0);
            logHistoryFragment.isDailyLog = z;
            return logHistoryFragment;
        }
    }
}
