/*
 * Binds layout devices_layout: a device list, an empty state with an enable button, a scan info
 * row with a progress bar and icon, and a swipe-to-refresh container. bind looks up seven ids
 * spelled like the fields. The constructor also fills two alias fields from the same arguments, so
 * deviceList and actionButton are always the very objects held by deviceListView and
 * swipeToRefresh.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout devices_layout.
 */
public final class DevicesLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView deviceListView;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final Button llEnableBtn;

  @NonNull
  public final LinearLayout llScanInfo;

  @NonNull
  public final ProgressBar mtvScanning;

  @NonNull
  public final ImageView mtvScanningInfo;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /** Same view as deviceListView. */
  @NonNull
  public final RecyclerView deviceList;

  /** Same view as swipeToRefresh: the scanner's stop lets a pull start the next scan. */
  @NonNull
  public final SwipeRefreshLayout actionButton;

  /**
   * Takes only the seven real views. The aliases are derived here rather than passed in, so a
   * caller cannot give them different objects.
   */
  public DevicesLayoutBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView deviceListView,
      @NonNull ConstraintLayout emptyState, @NonNull Button llEnableBtn,
      @NonNull LinearLayout llScanInfo, @NonNull ProgressBar mtvScanning,
      @NonNull ImageView mtvScanningInfo, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.root = root;
    this.deviceListView = deviceListView;
    this.emptyState = emptyState;
    this.llEnableBtn = llEnableBtn;
    this.llScanInfo = llScanInfo;
    this.mtvScanning = mtvScanning;
    this.mtvScanningInfo = mtvScanningInfo;
    this.swipeToRefresh = swipeToRefresh;
    this.deviceList = deviceListView;
    this.actionButton = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DevicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView below attaches when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.devices_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static DevicesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out with id set to the one sought. For example, with the list
    // present but emptyState absent, the message names emptyState and the five later views are not
    // looked up.
    missingId: {
      id = R.id.deviceListView;
      RecyclerView deviceListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.llEnableBtn;
      Button llEnableBtn = ViewBindings.findChildViewById(rootView, id);
      if (llEnableBtn == null) {
        break missingId;
      }

      id = R.id.llScanInfo;
      LinearLayout llScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (llScanInfo == null) {
        break missingId;
      }

      id = R.id.mtvScanning;
      ProgressBar mtvScanning = ViewBindings.findChildViewById(rootView, id);
      if (mtvScanning == null) {
        break missingId;
      }

      id = R.id.mtvScanningInfo;
      ImageView mtvScanningInfo = ViewBindings.findChildViewById(rootView, id);
      if (mtvScanningInfo == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Only seven views are passed; the constructor fills the two aliases. The root cast requires
      // a ConstraintLayout.
      return new DevicesLayoutBinding((ConstraintLayout) rootView, deviceListView, emptyState,
          llEnableBtn, llScanInfo, mtvScanning, mtvScanningInfo, swipeToRefresh);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
