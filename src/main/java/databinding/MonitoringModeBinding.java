/*
 * Binds the fragment_monitoring_mode layout. bind resolves five required children, and the
 * constructor adds two more fields on its own: recyclerView is a second name for the recycler
 * found under monitor_list, and emptyView is found on the root with findViewById, outside bind's
 * missing-view check. inflate creates the tree detached, optionally attaches it, then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout fragment_monitoring_mode.
 */
public final class MonitoringModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView heading;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recycler;

  /** Same view as recycler. */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  public MonitoringModeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout panel,
      @NonNull TextView heading, @NonNull AppCompatImageView image, @NonNull TextView name,
      @NonNull RecyclerView recycler) {
    this.root = root;
    this.panel = panel;
    this.heading = heading;
    this.image = image;
    this.name = name;
    this.recycler = recycler;
    this.recyclerView = recycler;
    // Looked up here instead of in bind, so monitor_empty is never part of the Missing required
    // view error.
    this.emptyView = root.findViewById(R.id.monitor_empty);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MonitoringModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitoringModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout's own root; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_monitoring_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static MonitoringModeBinding bind(@NonNull View rootView) {
    // Remembers the id being tried, so the error after a break names the view that was missing.
    int id;
    missingId: {
      id = R.id.monitor_panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.monitor_heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.monitor_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.monitor_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.monitor_list;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; panel is a different ConstraintLayout, found under
      // monitor_panel.
      return new MonitoringModeBinding((ConstraintLayout) rootView, panel, heading, image, name,
          recycler);
    }
    // Reached only when a lookup broke out of the block. The id is turned into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
