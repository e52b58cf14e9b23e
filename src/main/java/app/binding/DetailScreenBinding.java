package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.SingleMenuItem;
import com.dalbelix.kdex.customview.ToggleMenuItem;

/**
 * Binds a ConstraintLayout root with a toolbar, a list, a second ConstraintLayout, thirteen
 * SingleMenuItem rows, one toggle row, two DoubleTextViews, six icons, six labels, a button and a
 * divider.
 */
public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToggleMenuItem toggleItem;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final SingleMenuItem menuFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final SingleMenuItem menuSecond;

  @NonNull
  public final SingleMenuItem menuThird;

  @NonNull
  public final DoubleTextView doubleText;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final SingleMenuItem menuFourth;

  @NonNull
  public final SingleMenuItem menuFifth;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView labelSixth;

  @NonNull
  public final SingleMenuItem menuSixth;

  @NonNull
  public final SingleMenuItem menuSeventh;

  @NonNull
  public final SingleMenuItem menuEighth;

  @NonNull
  public final SingleMenuItem menuNinth;

  @NonNull
  public final SingleMenuItem menuTenth;

  /**
   * A second ConstraintLayout, distinct from rootView. getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final DoubleTextView doubleTextSecond;

  @NonNull
  public final SingleMenuItem menuEleventh;

  /**
   * Typed as plain View, so no cast is needed and a view of any type fits this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SingleMenuItem menuTwelfth;

  @NonNull
  public final ImageView iconSixth;

  @NonNull
  public final SingleMenuItem menuThirteenth;

  /**
   * The constructor performs no checks of its own. The caller must resolve every view before
   * calling. Many adjacent parameters share a type (ImageView, SingleMenuItem, TextView), so
   * passing two of them in the wrong order still compiles. Match arguments to the field names.
   */
  public DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ToggleMenuItem toggleItem, @NonNull ImageView iconFirst,
      @NonNull SingleMenuItem menuFirst, @NonNull ImageView iconSecond,
      @NonNull SingleMenuItem menuSecond, @NonNull SingleMenuItem menuThird,
      @NonNull DoubleTextView doubleText, @NonNull LinearRootBinding linearRoot,
      @NonNull ImageView iconFourth, @NonNull SingleMenuItem menuFourth,
      @NonNull SingleMenuItem menuFifth, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull TextView labelThird, @NonNull TextView labelFourth,
      @NonNull Toolbar toolbar, @NonNull ImageView iconFifth, @NonNull TextView labelFifth,
      @NonNull Button button, @NonNull TextView labelSixth, @NonNull SingleMenuItem menuSixth,
      @NonNull SingleMenuItem menuSeventh, @NonNull SingleMenuItem menuEighth,
      @NonNull SingleMenuItem menuNinth, @NonNull SingleMenuItem menuTenth,
      @NonNull ConstraintLayout panel, @NonNull RecyclerView list,
      @NonNull DoubleTextView doubleTextSecond, @NonNull SingleMenuItem menuEleventh,
      @NonNull View divider, @NonNull SingleMenuItem menuTwelfth, @NonNull ImageView iconSixth,
      @NonNull SingleMenuItem menuThirteenth) {
    this.rootView = rootView;
    this.title = title;
    this.toggleItem = toggleItem;
    this.iconFirst = iconFirst;
    this.menuFirst = menuFirst;
    this.iconSecond = iconSecond;
    this.menuSecond = menuSecond;
    this.menuThird = menuThird;
    this.doubleText = doubleText;
    this.iconFourth = iconFourth;
    this.menuFourth = menuFourth;
    this.menuFifth = menuFifth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.toolbar = toolbar;
    this.iconFifth = iconFifth;
    this.labelFifth = labelFifth;
    this.button = button;
    this.labelSixth = labelSixth;
    this.menuSixth = menuSixth;
    this.menuSeventh = menuSeventh;
    this.menuEighth = menuEighth;
    this.menuNinth = menuNinth;
    this.menuTenth = menuTenth;
    this.panel = panel;
    this.list = list;
    this.doubleTextSecond = doubleTextSecond;
    this.menuEleventh = menuEleventh;
    this.divider = divider;
    this.menuTwelfth = menuTwelfth;
    this.iconSixth = iconSixth;
    this.menuThirteenth = menuThirteenth;
  }

  /**
   * Returns rootView widened to View. Use the field directly when ConstraintLayout methods are
   * needed.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
