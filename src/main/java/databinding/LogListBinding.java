/*
 * Keeps typed references to the log_list layout's root and five required children. inflate creates
 * the tree detached, optionally adds it to a parent, and then calls bind. bind checks each id in
 * turn and throws a NullPointerException that names the first one it cannot find. A binding is
 * only returned after every lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * View binding for layout log_list.
 */
public final class LogListBinding implements ViewBinding {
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
  public final RecyclerView recyclerView;

  public LogListBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull TextView deviceStatus, @NonNull TextView downloadView,
      @NonNull LinearLayout barContainer, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.deviceStatus = deviceStatus;
    this.downloadView = downloadView;
    this.barContainer = barContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's top element, not the
    // parent; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static LogListBinding bind(@NonNull View rootView) {
    // Holds the current id, so a break reports exactly the lookup that failed.
    int id;
    missingId: {
      id = R.id.log_list_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.log_list_device_status;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.log_list_download;
      TextView downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.log_list_bar_container;
      LinearLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      // The last lookup. The constructor call after it runs only when all five children were
      // found.
      id = R.id.log_list_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts rootView, which requires the layout's outermost element to be a ConstraintLayout.
      return new LogListBinding((ConstraintLayout) rootView, toolbar, deviceStatus, downloadView,
          barContainer, recyclerView);
    }
    // getResourceName converts the remembered integer id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
