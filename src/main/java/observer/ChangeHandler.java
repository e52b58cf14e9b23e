/*
 * Declares the single callback that a pager adapter's data-change events go through.
 */
package observer;

/**
 * Told that a pager adapter's data changed (as ViewPager2's FragmentStateAdapter lifecycle
 * enforcer): it sets each page fragment's maximum lifecycle again for the page on screen.
 */
public interface ChangeHandler {
    void notifyChanged(boolean dataSetChanged);
}
