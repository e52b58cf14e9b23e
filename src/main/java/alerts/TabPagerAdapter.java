/*
 * Supplies pager pages from one of two fixed sets, chosen by the constructor used. The
 * FragmentManager and Lifecycle constructor sets variant 0, which has two pages: a calendar and
 * device selection. The Fragment constructor sets variant 1, which has three pages: a dashboard, a
 * realtime list and a multi-device dashboard.
 */
package alerts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.alerts2.MultiDeviceDashboardFragment;
import app.navigation.CalendarFragment;
import app.navigation.DashboardFragment;
import app.navigation.DeviceSelectionFragment;
import app.navigation.RealtimeListFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter extends FragmentStateAdapter {

    public final int variant;

    public TabPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        variant = 0;
    }

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
        variant = 1;
    }

    @Override
    public int getItemCount() {
        switch (variant) {
            case 0:  return 2;
            default: return 3;
        }
    }

    @Override
    public Fragment createFragment(int pos) {
        switch (variant) {
            case 0:
                switch (pos) {
                    case 0:  return new CalendarFragment();
                    case 1:  return new DeviceSelectionFragment();
                }
                // In variant 0, any position other than 0 or 1 returns null. getItemCount reports
                // 2 pages, so the pager only asks for those two.
                return null;
            default:
                // Positions past 2 fall back to a new DashboardFragment. getItemCount limits
                // variant 1 to positions 0 through 2.
                return pos == 0 ? new DashboardFragment() :
                       pos == 1 ? new RealtimeListFragment() :
                       pos == 2 ? new MultiDeviceDashboardFragment() :
                       new DashboardFragment();
        }
    }
}
