/*
 * Binds the fragment_manage_guidelines layout to a toolbar, two device text views and three
 * SingleMenuItem entries. inflate creates the tree and calls bind. bind checks each id in order
 * and either builds the binding or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.SingleMenuItem;

/**
 * View binding for layout fragment_manage_guidelines.
 */
public final class FragmentManageGuidelinesBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceInfo;

  @NonNull
  public final SingleMenuItem btnOsha;

  @NonNull
  public final SingleMenuItem btnCommonWbGuide;

  @NonNull
  public final SingleMenuItem btnEuLegal;

  /**
   * Only stores the references it is given. Lookups and null checks are done in bind.
   */
  public FragmentManageGuidelinesBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull TextView tvDevice, @NonNull TextView tvDeviceInfo, @NonNull SingleMenuItem btnOsha,
      @NonNull SingleMenuItem btnCommonWbGuide, @NonNull SingleMenuItem btnEuLegal) {
    this.root = root;
    this.toolbar = toolbar;
    this.tvDevice = tvDevice;
    this.tvDeviceInfo = tvDeviceInfo;
    this.btnOsha = btnOsha;
    this.btnCommonWbGuide = btnCommonWbGuide;
    this.btnEuLegal = btnEuLegal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating with no parent and no attach.
   */
  @NonNull
  public static FragmentManageGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself and not parent.
    View root = inflater.inflate(R.layout.fragment_manage_guidelines, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static FragmentManageGuidelinesBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup is still available after the
    // break.
    int id;
    missingId: {
      id = R.id.manage_guidelines_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.manage_guidelines_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.manage_guidelines_device_info;
      TextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      // The three SingleMenuItem views are checked last. A missing one is reported only when the
      // toolbar and both text views were found.
      id = R.id.manage_guidelines_osha;
      SingleMenuItem btnOsha = ViewBindings.findChildViewById(rootView, id);
      if (btnOsha == null) {
        break missingId;
      }

      id = R.id.manage_guidelines_common;
      SingleMenuItem btnCommonWbGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonWbGuide == null) {
        break missingId;
      }

      id = R.id.manage_guidelines_eu_legal;
      SingleMenuItem btnEuLegal = ViewBindings.findChildViewById(rootView, id);
      if (btnEuLegal == null) {
        break missingId;
      }

      // Returns from inside the block once all six lookups succeed. rootView must be a
      // ConstraintLayout for the cast.
      return new FragmentManageGuidelinesBinding((ConstraintLayout) rootView, toolbar, tvDevice,
          tvDeviceInfo, btnOsha, btnCommonWbGuide, btnEuLegal);
    }
    // Reached only by a break. The numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
