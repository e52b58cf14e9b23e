/*
 * Holds fixed resource ids from the fast scroller library's R class; popupBackground and
 * popupBackgroundRef name the same drawable.
 */
package scroller;

import com.qtalk.recyclerviewfastscroller.R;

public abstract class ResIds {
  public static final int handleSize = R.dimen.default_handle_size;
  public static final int popupBackground = R.drawable.custom_bg_primary;
  public static final int popupBackgroundRef = R.drawable.custom_bg_primary;
  public static final int popupTextStyle = R.style.FastScrollerTextAppearance;
}
