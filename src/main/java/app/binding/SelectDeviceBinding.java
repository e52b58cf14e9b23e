/*
 * Binds the fragment_select_device layout, a ConstraintLayout root holding a toolbar and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind resolves both children
 * in order and throws on the first one missing.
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

/**
 * View binding for layout fragment_select_device.
 */
public final class SelectDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * Private, so a binding can only come from bind or inflate and always passes bind's checks.
   */
  private SelectDeviceBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull RecyclerView deviceList) {
    this.root = root;
    this.toolbar = toolbar;
    this.deviceList = deviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root for bind. The parent
    // only supplies layout params unless attachToParent asks addView to attach it.
    View root = inflater.inflate(R.layout.fragment_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static SelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_device_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.select_device_list;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after both lookups succeed.
      return new SelectDeviceBinding((ConstraintLayout) rootView, toolbar, deviceList);
    }
    // id still holds the failed lookup, for example select_device_list when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
