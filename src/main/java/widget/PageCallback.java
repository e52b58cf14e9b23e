/*
 * Three separate callbacks for one pager's movement, so an implementer gets scroll progress, the
 * settled page and scroll-state changes through different methods.
 */
package widget;

/** Told as a pager moves between pages (as ViewPager2.OnPageChangeCallback); offset is the fraction scrolled past position. */
public interface PageCallback {
    void onScaleChanged(int position, float offset);

    void onPageSelected(int position);

    void onScrollStateChanged(int state);
}
