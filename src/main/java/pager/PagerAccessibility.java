/*
 * Keeps a reference to the pager that accessibility actions act on; the class holds no other state
 * or behaviour.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

/** The accessibility actions of a pager move this pager (as ViewPager2's PageAwareAccessibilityProvider). */
public final class PagerAccessibility {
    public final ViewPager2 pager;

    public PagerAccessibility(ViewPager2 pager) {
        this.pager = pager;
    }
}
