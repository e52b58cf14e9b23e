/*
 * Binds the device manuals screen, a ConstraintLayout with a toolbar and a RecyclerView. inflate
 * inflates fragment_device_manuals, adds it to parent only when attachToParent is true, and then
 * hands the root to bind. bind finds the two children by id and either builds the binding or
 * throws, naming the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView list;

  public ToolbarRecyclerBinding(@NonNull Toolbar toolbar, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request; parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_device_manuals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /** Looks up the views of layout fragment_device_manuals; the first one missing is reported by its resource name. */
  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_manuals_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.device_manuals_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The toolbar goes first in the constructor call, before the root, matching its parameter
      // order.
      return new ToolbarRecyclerBinding(toolbar, (ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
