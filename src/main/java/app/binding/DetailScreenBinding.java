/*
 * Gathers the views of a device detail screen: header texts and icons, a toolbar, an action
 * button, a photo list and a column of rows built from SingleMenuItem, ToggleMenuItem and
 * DoubleTextView. The constructor receives the views from its caller and stores each in a named
 * field. It then fills a second set of fields with references it already holds, so several views
 * are reachable under two names. The one exception is extraOptions, which the constructor finds by
 * id inside rootView.
 */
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

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.SingleMenuItem;
import com.dalbelix.kdex.customview.ToggleMenuItem;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final ToggleMenuItem dashboardToggle;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final SingleMenuItem beaconModeItem;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final SingleMenuItem firmwareUpdateItem;

  @NonNull
  public final SingleMenuItem compassCalibrationItem;

  @NonNull
  public final DoubleTextView trueDirectionItem;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final SingleMenuItem deviceInfoItem;

  @NonNull
  public final SingleMenuItem userManualItem;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView editDeviceLink;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView labelSixth;

  @NonNull
  public final SingleMenuItem measurementAlertsItem;

  @NonNull
  public final SingleMenuItem manageDataItem;

  @NonNull
  public final SingleMenuItem wbgtGuidelinesItem;

  @NonNull
  public final SingleMenuItem deleteDeviceItem;

  @NonNull
  public final SingleMenuItem notificationHistoryItem;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final DoubleTextView altitudeReferenceItem;

  @NonNull
  public final SingleMenuItem resetDeviceItem;

  @NonNull
  public final View calibrationDueIndicator;

  @NonNull
  public final SingleMenuItem humidityCalibrationItem;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final SingleMenuItem windDiagnosticsItem;

  // The names DeviceSettingsClickListener and DeviceSettingsObserver read; each is one of the
  // views above (or, for extraOptions, a row the fragment checks but does not pass).

  /** Same view as rootView: the root the expand/collapse transition runs on. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /** Same view as deviceImage: the tapped checkbox icon that expands the extra options. */
  @NonNull
  public final ImageView checkBoxIcon;

  /** The extra options row (device_extra_item), shown while expanded. */
  @NonNull
  public final View extraOptions;

  /** Same view as sectionHeader. */
  @NonNull
  public final TextView settingsGroup;

  /** Same view as iconFourth: the product image. */
  @NonNull
  public final ImageView image;

  /** Same view as labelFirst: the device title. */
  @NonNull
  public final TextView title;

  /** Same view as labelSecond: the version line. */
  @NonNull
  public final TextView body;

  /** Same view as labelThird: the model line. */
  @NonNull
  public final TextView subtitle;

  /** Same view as iconSecond. */
  @NonNull
  public final ImageView expandIcon;

  /** Same view as iconFirst. */
  @NonNull
  public final ImageView batteryIcon;

  /** Same view as labelSixth: the active-state label. */
  @NonNull
  public final TextView statusLabel;

  /**
   * Arguments are positional and many share a type (thirteen SingleMenuItem, seven TextView and
   * five ImageView), so swapping two of one type still compiles but wires the wrong row. The
   * assignments below are the only record of the mapping; for example, menuFirst becomes
   * beaconModeItem and menuSecond becomes firmwareUpdateItem.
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
    // The parameter called title becomes statusMessage; the title field is filled later from
    // labelFirst, so statusMessage and title are two different views.
    this.statusMessage = title;
    this.dashboardToggle = toggleItem;
    this.iconFirst = iconFirst;
    this.beaconModeItem = menuFirst;
    this.iconSecond = iconSecond;
    this.firmwareUpdateItem = menuSecond;
    this.compassCalibrationItem = menuThird;
    this.trueDirectionItem = doubleText;
    this.iconFourth = iconFourth;
    this.deviceInfoItem = menuFourth;
    this.userManualItem = menuFifth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.sectionHeader = labelFourth;
    this.toolbar = toolbar;
    this.deviceImage = iconFifth;
    this.editDeviceLink = labelFifth;
    this.actionButton = button;
    this.labelSixth = labelSixth;
    // menuSixth through menuTenth map in order to measurementAlertsItem, manageDataItem,
    // wbgtGuidelinesItem, deleteDeviceItem and notificationHistoryItem; menuEleventh goes to
    // resetDeviceItem and menuThirteenth to windDiagnosticsItem.
    this.measurementAlertsItem = menuSixth;
    this.manageDataItem = menuSeventh;
    this.wbgtGuidelinesItem = menuEighth;
    this.deleteDeviceItem = menuNinth;
    this.notificationHistoryItem = menuTenth;
    this.contentLayout = panel;
    this.photoList = list;
    // doubleTextSecond becomes altitudeReferenceItem, while the first DoubleTextView argument,
    // doubleText, became trueDirectionItem.
    this.altitudeReferenceItem = doubleTextSecond;
    this.resetDeviceItem = menuEleventh;
    // The divider parameter is kept as calibrationDueIndicator and typed as plain View, so code
    // using it has View methods such as setVisibility but needs a cast for anything more.
    this.calibrationDueIndicator = divider;
    this.humidityCalibrationItem = menuTwelfth;
    this.signalIcon = iconSixth;
    this.windDiagnosticsItem = menuThirteenth;
    // From here to the end, every assignment except extraOptions reuses a reference already stored
    // above, so no further argument is taken.
    this.rootLayout = rootView;
    this.checkBoxIcon = iconFifth;
    // This is the only field found by search: findViewById looks through rootView and its
    // descendants for device_extra_item, so that row must sit inside rootView for the field to
    // refer to it.
    this.extraOptions = rootView.findViewById(R.id.device_extra_item);
    this.settingsGroup = labelFourth;
    this.image = iconFourth;
    this.title = labelFirst;
    this.body = labelSecond;
    this.subtitle = labelThird;
    this.expandIcon = iconSecond;
    this.batteryIcon = iconFirst;
    this.statusLabel = labelSixth;
  }

  /**
   * Returns the outermost ConstraintLayout, the same object as rootLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
