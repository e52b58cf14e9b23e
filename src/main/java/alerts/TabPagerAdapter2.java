/*
 * Supplies the pages of a ViewPager2 tab layout according to kind. Kind 0 has two pages, a
 * SelectableListFragment and a CameraFragment. Any other kind has three: ReadingListFragment,
 * HistoryFragment2 and PhotoCaptureFragment. getItemCount returns the same page counts that
 * createFragment handles.
 */
package alerts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.navigation.CameraFragment;
import app.navigation.HistoryFragment2;
import app.navigation.PhotoCaptureFragment;
import app.navigation.ReadingListFragment;
import app.navigation.SelectableListFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter2 extends FragmentStateAdapter {
    public final int kind;

    public String[] titles;

    public TabPagerAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Positions outside the page count return null; ViewPager2 only asks for positions below
        // getItemCount, which keeps requests within range.
        switch(this.kind) {
            case 0: {
                switch (position) {
                    case 0:
                        return new SelectableListFragment();
                    case 1:
                        return new CameraFragment();
                    default:
                        return null;
                }
            }

            default:
                switch (position) {
                    case 0:
                        return new ReadingListFragment();
                    case 1:
                        return new HistoryFragment2<>();
                    case 2:
                        return new PhotoCaptureFragment();
                    default:
                        return null;
                }
        }
    }

    @Override
    public final int getItemCount() {
        switch(this.kind) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }
}
