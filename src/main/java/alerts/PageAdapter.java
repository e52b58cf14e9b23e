/*
 * Creates one ItemPageFragment per ViewPager2 page and passes the page index as the ARG_POSITION
 * argument.
 */
package alerts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.navigation.ItemPageFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PageAdapter extends FragmentStateAdapter {
    /**
     * Returned unchanged by getItemCount, so 0 shows no pages.
     */
    public int pageCount;

    public PageAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment createFragment(int i) {
        ItemPageFragment itemPageFragment = new ItemPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_POSITION", i);
        itemPageFragment.setArguments(bundle);
        return itemPageFragment;
    }
}
