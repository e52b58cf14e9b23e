/*
 * Finishing means storing on_boarding_passed as true in shared preferences and navigating up from
 * the fragment. Page moves shift the ViewPager2 by one position with a smooth scroll.
 */
package app.navigation;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbelix.kdex.fragment.OnBoardingFragment;

/**
 * Mode 0 finishes onboarding, 1 goes to the next page, 2 to the previous page, and any other value
 * finishes as well.
 */
public final class OnBoardingClickListener implements View.OnClickListener {

    public final int mode;
    public final OnBoardingFragment fragment;

    public OnBoardingClickListener(OnBoardingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingFragment f;
        switch (this.mode) {
            case 0: {
                f = this.fragment;
                // Mode 0 writes the flag only when the fragment does not already see onboarding as
                // passed, while the default branch writes it every time.
                if (!f.onBoardingPassed) {
                    f.prefsManager.preferences.sharedPreferences.edit().putBoolean("on_boarding_passed", true).apply();
                }
                // apply has already updated the preference in memory, so the screen reached by
                // navigating up reads the new value.
                NavHostFragment.findNavController(f).navigateUp();
                return;
            }
            case 1: {
                f = this.fragment;
                ViewPager2 pager = f.binding.pager;
                // No bounds check is made here; ViewPager2 clamps the index, so next on the last
                // page stays put.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                return;
            }
            case 2: {
                f = this.fragment;
                ViewPager2 pager = f.binding.pager;
                // Likewise, previous on the first page is clamped to index 0.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                return;
            }
            default: {
                f = this.fragment;
                f.prefsManager.preferences.sharedPreferences.edit().putBoolean("on_boarding_passed", true).apply();
                NavHostFragment.findNavController(f).navigateUp();
                return;
            }
        }
    }
}
