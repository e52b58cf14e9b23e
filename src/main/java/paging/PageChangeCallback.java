/*
 * Updates the onboarding fragment's arrows, skip link and finish button each time a page is
 * selected, using the fragment's page count to find the last page.
 */
package paging;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalbelix.kdex.fragment.OnBoardingFragment;

import databinding.OnBoardingBinding;

/**
 * Page change callback of the onboarding pager (kind 3). The previous arrow is hidden on the first
 * page; on the last page the next arrow and the skip link give way to the finish button.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OnBoardingFragment fragment;
    public final int kind;

    public PageChangeCallback(OnBoardingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        OnBoardingBinding binding = fragment.binding;
        // With 4 pages, position 3 is last, and >= also treats any position past the end as last.
        // With one page, position 0 is both first and last, so both arrows hide.
        boolean last = position >= fragment.getPageCount() - 1;
        binding.previousImage.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.nextImage.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        binding.skipText.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        binding.button.setVisibility(last ? View.VISIBLE : View.INVISIBLE);
    }
}
