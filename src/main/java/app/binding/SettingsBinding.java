package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.SingleMenuItem;
import com.dalbelix.kdex.customview.ToggleMenuItem;

/**
 * Binds a ConstraintLayout root with a toolbar, two Switch widgets, two toggle rows, one menu row,
 * two buttons, a progress bar, two DoubleTextViews, four icons, five dividers and twelve titles.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is android.widget.Switch, the platform class, so its API and styling follow the platform
   * rather than AppCompat or Material.
   */
  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView titleSecond;

  @NonNull
  public final SingleMenuItem menuItem;

  @NonNull
  public final ToggleMenuItem toggleItem;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final TextView titleThird;

  @NonNull
  public final TextView titleFourth;

  @NonNull
  public final TextView titleFifth;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToggleMenuItem toggleItemSecond;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleSixth;

  @NonNull
  public final TextView titleSeventh;

  @NonNull
  public final TextView titleEighth;

  @NonNull
  public final TextView titleNinth;

  @NonNull
  public final DoubleTextView doubleText;

  @NonNull
  public final ProgressBar progress;

  /**
   * This uses LinearLayoutCompat from AppCompat, not the platform LinearLayout that other bindings
   * in this package use.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * The dividers are typed as plain View, so no cast is needed and any view type is accepted.
   */
  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final View dividerFourth;

  @NonNull
  public final View dividerFifth;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView titleTenth;

  @NonNull
  public final DoubleTextView doubleTextSecond;

  @NonNull
  public final TextView titleEleventh;

  @NonNull
  public final Switch toggleSwitchSecond;

  @NonNull
  public final TextView titleTwelfth;

  /**
   * Many adjacent parameters share a type (TextView, ImageView, View, Switch, Button), so passing
   * two in the wrong order compiles silently. Keep each argument aligned with its field name.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Switch toggleSwitch,
      @NonNull TextView titleFirst, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
      @NonNull TextView titleSecond, @NonNull SingleMenuItem menuItem,
      @NonNull ToggleMenuItem toggleItem, @NonNull ImageView iconThird,
      @NonNull TextView titleThird, @NonNull TextView titleFourth, @NonNull TextView titleFifth,
      @NonNull Toolbar toolbar, @NonNull ToggleMenuItem toggleItemSecond, @NonNull Button button,
      @NonNull TextView titleSixth, @NonNull TextView titleSeventh, @NonNull TextView titleEighth,
      @NonNull TextView titleNinth, @NonNull DoubleTextView doubleText,
      @NonNull ProgressBar progress, @NonNull LinearLayoutCompat linearLayout,
      @NonNull View dividerFirst, @NonNull View dividerSecond, @NonNull View dividerThird,
      @NonNull View dividerFourth, @NonNull View dividerFifth, @NonNull ImageView iconFourth,
      @NonNull Button button2, @NonNull TextView titleTenth,
      @NonNull DoubleTextView doubleTextSecond, @NonNull TextView titleEleventh,
      @NonNull Switch toggleSwitchSecond, @NonNull TextView titleTwelfth) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.titleFirst = titleFirst;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.titleSecond = titleSecond;
    this.menuItem = menuItem;
    this.toggleItem = toggleItem;
    this.iconThird = iconThird;
    this.titleThird = titleThird;
    this.titleFourth = titleFourth;
    this.titleFifth = titleFifth;
    this.toolbar = toolbar;
    this.toggleItemSecond = toggleItemSecond;
    this.button = button;
    this.titleSixth = titleSixth;
    this.titleSeventh = titleSeventh;
    this.titleEighth = titleEighth;
    this.titleNinth = titleNinth;
    this.doubleText = doubleText;
    this.progress = progress;
    this.linearLayout = linearLayout;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.dividerFourth = dividerFourth;
    this.dividerFifth = dividerFifth;
    this.iconFourth = iconFourth;
    this.button2 = button2;
    this.titleTenth = titleTenth;
    this.doubleTextSecond = doubleTextSecond;
    this.titleEleventh = titleEleventh;
    this.toggleSwitchSecond = toggleSwitchSecond;
    this.titleTwelfth = titleTwelfth;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
