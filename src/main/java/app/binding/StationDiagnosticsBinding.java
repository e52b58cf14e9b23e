/*
 * Exposes the views of the station_diagnostics layout as typed fields. inflate builds the tree and
 * hands its root to bind. bind resolves twenty-eight required children, mostly TextViews plus a
 * RecyclerView and a Toolbar, in a fixed order and passes them to the constructor. The constructor
 * stores those views, points statusList at the RecyclerView, and looks up twenty-four more
 * TextViews by id on the root without bind's checks. All fields are final and set once, so the
 * binding stays tied to a single inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout station_diagnostics.
 */
public final class StationDiagnosticsBinding implements ViewBinding {
  /**
   * The layout's root. bind casts its argument to ConstraintLayout only after all twenty-eight
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The first of six diagnosticRow fields. Each is bound to an id spelled exactly like its field,
   * and bind checks them before the detail views.
   */
  @NonNull
  public final TextView diagnosticRowPolling;

  @NonNull
  public final TextView diagnosticRowConnectivity;

  @NonNull
  public final TextView diagnosticRowReporting;

  /**
   * bind looks up this End row before the Start row below, so when both are absent the End id is
   * the one reported.
   */
  @NonNull
  public final TextView diagnosticRowRatedTempPollingEnd;

  @NonNull
  public final TextView diagnosticRowRatedTempPollingStart;

  /**
   * Last of the diagnosticRow group in bind's order.
   */
  @NonNull
  public final TextView diagnosticRowDepth;

  /**
   * Bound to id diagnosticDetailsDeviceName. It is checked right after the six row fields.
   */
  @NonNull
  public final TextView diagnosticDetailsDeviceName;

  @NonNull
  public final TextView diagnosticDetailsSubText;

  /**
   * The only RecyclerView in this binding. statusList refers to the same object, so setting an
   * adapter through either field affects this one list.
   */
  @NonNull
  public final RecyclerView detailsRecyclerView;

  /**
   * Bound to id reportedPollingValuesNoneFound. It is required, unlike statusHeader, which is
   * looked up by id reportedPollingValuesLabel in the constructor.
   */
  @NonNull
  public final TextView reportedPollingValuesNoneFound;

  @NonNull
  public final TextView restrictionDetailText;

  @NonNull
  public final TextView noMediaAttached;

  @NonNull
  public final TextView attachedMediaLabel;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView reportedStatusLabel;

  /**
   * Bound to id textView19. It is required like the named views, so a layout without it makes bind
   * throw.
   */
  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView deviceResultStatus;

  @NonNull
  public final TextView textView20;

  /**
   * textView20 to textView22 are checked one after another in bind, between deviceResultStatus and
   * toolbar.
   */
  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  /**
   * Bound to the plain id toolbar and looked up among rootView's descendants, like every other
   * view bind checks.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  /**
   * Bound to id diagnosticDetailsTimestamp and checked between textView24 and textView25.
   */
  @NonNull
  public final TextView diagnosticDetailsTimestamp;

  @NonNull
  public final TextView textView25;

  /**
   * Bound to id textView26, the last view bind checks, so it is reported only when all
   * twenty-seven earlier views exist.
   */
  @NonNull
  public final TextView textView26;

  /** The header over the status list. */
  @NonNull
  public final TextView statusHeader;

  /** Same view as detailsRecyclerView. */
  @NonNull
  public final RecyclerView statusList;

  /**
   * From here to the end, the fields other than statusList are not constructor parameters. Each is
   * found by findViewById on root while the constructor runs, and bind performs no check for them.
   */
  @NonNull
  public final TextView primaryVoltage;

  @NonNull
  public final TextView secondaryVoltage;

  @NonNull
  public final TextView primarySignal;

  @NonNull
  public final TextView secondarySignal;

  /**
   * Found by id diagnosticState, so this field's name does not match its id.
   */
  @NonNull
  public final TextView state;

  /**
   * Found by id lastStatusTime on the root.
   */
  @NonNull
  public final TextView lastStatusTime;

  @NonNull
  public final TextView lastTxSuccess;

  /**
   * bluetoothSupported through blockingVideoWriteSupported are each found by an id spelled exactly
   * like the field.
   */
  @NonNull
  public final TextView bluetoothSupported;

  @NonNull
  public final TextView awsSupported;

  @NonNull
  public final TextView cameraSupported;

  @NonNull
  public final TextView hardwareVersionCheckSupported;

  @NonNull
  public final TextView cameraPreviewSupported;

  @NonNull
  public final TextView newCameraApiSupported;

  @NonNull
  public final TextView batterySupported;

  /**
   * settingNotNeeded and settingNeeded below use two separate ids, so each field refers to its own
   * view.
   */
  @NonNull
  public final TextView settingNotNeeded;

  @NonNull
  public final TextView secondaryBatterySupported;

  /**
   * localPortOpen and remotePortOpen are found separately by their own ids.
   */
  @NonNull
  public final TextView localPortOpen;

  @NonNull
  public final TextView remotePortOpen;

  @NonNull
  public final TextView heartbeatStatus;

  @NonNull
  public final TextView hiddenFeatureStatus;

  @NonNull
  public final TextView thermalControlSupported;

  @NonNull
  public final TextView settingNeeded;

  @NonNull
  public final TextView blockingVideoWriteSupported;

  /**
   * Public and takes twenty-eight views in bind's order. Nearly all are TextViews, so swapped
   * arguments compile and quietly bind the wrong views.
   */
  public StationDiagnosticsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView diagnosticRowPolling, @NonNull TextView diagnosticRowConnectivity,
      @NonNull TextView diagnosticRowReporting, @NonNull TextView diagnosticRowRatedTempPollingEnd,
      @NonNull TextView diagnosticRowRatedTempPollingStart, @NonNull TextView diagnosticRowDepth,
      @NonNull TextView diagnosticDetailsDeviceName, @NonNull TextView diagnosticDetailsSubText,
      @NonNull RecyclerView detailsRecyclerView, @NonNull TextView reportedPollingValuesNoneFound,
      @NonNull TextView restrictionDetailText, @NonNull TextView noMediaAttached,
      @NonNull TextView attachedMediaLabel, @NonNull TextView notesLabel,
      @NonNull TextView statusLabel, @NonNull TextView reportedStatusLabel,
      @NonNull TextView textView19, @NonNull TextView statusText,
      @NonNull TextView deviceResultStatus, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull Toolbar toolbar,
      @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView diagnosticDetailsTimestamp, @NonNull TextView textView25,
      @NonNull TextView textView26) {
    this.root = root;
    this.diagnosticRowPolling = diagnosticRowPolling;
    this.diagnosticRowConnectivity = diagnosticRowConnectivity;
    this.diagnosticRowReporting = diagnosticRowReporting;
    this.diagnosticRowRatedTempPollingEnd = diagnosticRowRatedTempPollingEnd;
    this.diagnosticRowRatedTempPollingStart = diagnosticRowRatedTempPollingStart;
    this.diagnosticRowDepth = diagnosticRowDepth;
    this.diagnosticDetailsDeviceName = diagnosticDetailsDeviceName;
    this.diagnosticDetailsSubText = diagnosticDetailsSubText;
    this.detailsRecyclerView = detailsRecyclerView;
    this.reportedPollingValuesNoneFound = reportedPollingValuesNoneFound;
    this.restrictionDetailText = restrictionDetailText;
    this.noMediaAttached = noMediaAttached;
    this.attachedMediaLabel = attachedMediaLabel;
    this.notesLabel = notesLabel;
    this.statusLabel = statusLabel;
    this.reportedStatusLabel = reportedStatusLabel;
    this.textView19 = textView19;
    this.statusText = statusText;
    this.deviceResultStatus = deviceResultStatus;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.toolbar = toolbar;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.diagnosticDetailsTimestamp = diagnosticDetailsTimestamp;
    this.textView25 = textView25;
    this.textView26 = textView26;
    // Unlike the alias below, this is a fresh lookup by id reportedPollingValuesLabel under the
    // given root, and it takes no constructor parameter.
    this.statusHeader = root.findViewById(R.id.reportedPollingValuesLabel);
    // Copies a reference already held, so no lookup happens and the alias cannot drift from
    // detailsRecyclerView.
    this.statusList = detailsRecyclerView;
    // These lookups run against whatever root was passed, including a root built outside inflate
    // or bind.
    this.primaryVoltage = root.findViewById(R.id.primaryVoltage);
    this.secondaryVoltage = root.findViewById(R.id.secondaryVoltage);
    this.primarySignal = root.findViewById(R.id.primarySignal);
    this.secondarySignal = root.findViewById(R.id.secondarySignal);
    // Uses id diagnosticState, the one lookup here whose field name differs from its id.
    this.state = root.findViewById(R.id.diagnosticState);
    this.lastStatusTime = root.findViewById(R.id.lastStatusTime);
    this.lastTxSuccess = root.findViewById(R.id.lastTxSuccess);
    this.bluetoothSupported = root.findViewById(R.id.bluetoothSupported);
    this.awsSupported = root.findViewById(R.id.awsSupported);
    this.cameraSupported = root.findViewById(R.id.cameraSupported);
    this.hardwareVersionCheckSupported = root.findViewById(R.id.hardwareVersionCheckSupported);
    this.cameraPreviewSupported = root.findViewById(R.id.cameraPreviewSupported);
    this.newCameraApiSupported = root.findViewById(R.id.newCameraApiSupported);
    this.batterySupported = root.findViewById(R.id.batterySupported);
    this.settingNotNeeded = root.findViewById(R.id.settingNotNeeded);
    this.secondaryBatterySupported = root.findViewById(R.id.secondaryBatterySupported);
    this.localPortOpen = root.findViewById(R.id.localPortOpen);
    this.remotePortOpen = root.findViewById(R.id.remotePortOpen);
    this.heartbeatStatus = root.findViewById(R.id.heartbeatStatus);
    this.hiddenFeatureStatus = root.findViewById(R.id.hiddenFeatureStatus);
    this.thermalControlSupported = root.findViewById(R.id.thermalControlSupported);
    this.settingNeeded = root.findViewById(R.id.settingNeeded);
    this.blockingVideoWriteSupported = root.findViewById(R.id.blockingVideoWriteSupported);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StationDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs. Attaching to a parent happens only through addView below.
    View root = inflater.inflate(R.layout.station_diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing-view validation happens only in bind, so both inflate overloads report the same
    // errors.
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static StationDiagnosticsBinding bind(@NonNull View rootView) {
    // Holds the latest id looked up, so after a break it names the absent view. For example, if
    // textView22 is missing, the message names entry textView22.
    int id;
    missingId: {
      id = R.id.diagnosticRowPolling;
      TextView diagnosticRowPolling = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticRowPolling == null) {
        break missingId;
      }

      id = R.id.diagnosticRowConnectivity;
      TextView diagnosticRowConnectivity = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticRowConnectivity == null) {
        break missingId;
      }

      id = R.id.diagnosticRowReporting;
      TextView diagnosticRowReporting = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticRowReporting == null) {
        break missingId;
      }

      // bind checks the End row before the Start row, which sets which id is reported when both
      // are missing.
      id = R.id.diagnosticRowRatedTempPollingEnd;
      TextView diagnosticRowRatedTempPollingEnd = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticRowRatedTempPollingEnd == null) {
        break missingId;
      }

      id = R.id.diagnosticRowRatedTempPollingStart;
      TextView diagnosticRowRatedTempPollingStart = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticRowRatedTempPollingStart == null) {
        break missingId;
      }

      id = R.id.diagnosticRowDepth;
      TextView diagnosticRowDepth = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticRowDepth == null) {
        break missingId;
      }

      id = R.id.diagnosticDetailsDeviceName;
      TextView diagnosticDetailsDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticDetailsDeviceName == null) {
        break missingId;
      }

      id = R.id.diagnosticDetailsSubText;
      TextView diagnosticDetailsSubText = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticDetailsSubText == null) {
        break missingId;
      }

      id = R.id.detailsRecyclerView;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportedPollingValuesNoneFound;
      TextView reportedPollingValuesNoneFound = ViewBindings.findChildViewById(rootView, id);
      if (reportedPollingValuesNoneFound == null) {
        break missingId;
      }

      id = R.id.restrictionDetailText;
      TextView restrictionDetailText = ViewBindings.findChildViewById(rootView, id);
      if (restrictionDetailText == null) {
        break missingId;
      }

      id = R.id.noMediaAttached;
      TextView noMediaAttached = ViewBindings.findChildViewById(rootView, id);
      if (noMediaAttached == null) {
        break missingId;
      }

      id = R.id.attachedMediaLabel;
      TextView attachedMediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachedMediaLabel == null) {
        break missingId;
      }

      id = R.id.notesLabel;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.reportedStatusLabel;
      TextView reportedStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportedStatusLabel == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.deviceResultStatus;
      TextView deviceResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceResultStatus == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The toolbar is checked after textView22 and before textView23, so its absence is reported
      // only when every earlier view exists.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.diagnosticDetailsTimestamp;
      TextView diagnosticDetailsTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticDetailsTimestamp == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The constructor then performs the
      // twenty-four unchecked lookups on this same root.
      return new StationDiagnosticsBinding((ConstraintLayout) rootView, diagnosticRowPolling,
          diagnosticRowConnectivity, diagnosticRowReporting, diagnosticRowRatedTempPollingEnd,
          diagnosticRowRatedTempPollingStart, diagnosticRowDepth, diagnosticDetailsDeviceName,
          diagnosticDetailsSubText, detailsRecyclerView, reportedPollingValuesNoneFound,
          restrictionDetailText, noMediaAttached, attachedMediaLabel, notesLabel, statusLabel,
          reportedStatusLabel, textView19, statusText, deviceResultStatus, textView20, textView21,
          textView22, toolbar, textView23, textView24, diagnosticDetailsTimestamp, textView25,
          textView26);
    }
    // getResourceName gives package:type/entry, so the exception names the first id in bind's
    // order that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
