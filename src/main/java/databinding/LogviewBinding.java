/*
 * Holds typed references to the thirteen required children of the fragment_log_view layout, along
 * with its ConstraintLayout root. inflate builds the tree unattached, attaches it to a parent if
 * requested, and passes the root to bind. bind looks up the ids one after another in a fixed
 * order. The first lookup that returns null ends the search, and that view is reported by resource
 * name in a NullPointerException. The constructor stores whatever it receives, so only bind
 * guarantees that every field refers to a view that exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbelix.kdex.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for layout fragment_log_view.
 */
public final class LogviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final LinearLayout barContainer;

  @NonNull
  public final ProgressBar spinnerBar;

  @NonNull
  public final TabLayout sessionTabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * spinnerBar, progressView and loadingView are three separate ProgressBars, each bound from its
   * own id, so all three ids must exist for bind to succeed.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView placeholderView;

  /**
   * Stores the references without checking them; going through bind is what ensures each one was
   * actually found.
   */
  public LogviewBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull TextView deviceStatus, @NonNull TextView downloadView,
      @NonNull LinearLayout barContainer, @NonNull ProgressBar spinnerBar,
      @NonNull TabLayout sessionTabs, @NonNull ViewPager2 viewPager,
      @NonNull ProgressBar progressView, @NonNull ProgressBar loadingView,
      @NonNull LinearLayout contentView, @NonNull TextView actionView,
      @NonNull TextView messageView, @NonNull TextView placeholderView) {
    this.root = root;
    this.toolbar = toolbar;
    this.deviceStatus = deviceStatus;
    this.downloadView = downloadView;
    this.barContainer = barContainer;
    this.spinnerBar = spinnerBar;
    this.sessionTabs = sessionTabs;
    this.viewPager = viewPager;
    this.progressView = progressView;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.actionView = actionView;
    this.messageView = messageView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree stays detached and takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate would otherwise return the parent instead of the
    // layout's top view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static LogviewBinding bind(@NonNull View rootView) {
    // Last id attempted; when a break happens, this is the one whose view was absent.
    int id;
    // A break jumps past the return to the error code below. Reaching the end of the block means
    // all thirteen lookups produced non-null views.
    missingId: {
      id = R.id.logview_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.logview_device_status;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.logview_download;
      TextView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.logview_bar_container;
      LinearLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      id = R.id.logview_spinner_bar;
      ProgressBar spinnerBar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBar == null) {
        break missingId;
      }

      // The tabs and the pager are only located here. Nothing in this binding connects sessionTabs
      // to viewPager; that wiring is left to the caller.
      id = R.id.logview_session_tabs;
      TabLayout sessionTabs = ViewBindings.findChildViewById(rootView, id);
      if (sessionTabs == null) {
        break missingId;
      }

      id = R.id.logview_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.logview_progress;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.logview_loading;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logview_content;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.logview_action;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.logview_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.logview_placeholder;
      TextView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Casts rootView, so the layout's outermost element must be a ConstraintLayout.
      return new LogviewBinding((ConstraintLayout) rootView, toolbar, deviceStatus, downloadView,
          barContainer, spinnerBar, sessionTabs, viewPager, progressView, loadingView, contentView,
          actionView, messageView, placeholderView);
    }
    // Converts the id left by the failed lookup into its resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
