/*
 * Binds the fragment_app_info layout: a ConstraintLayout root with a toolbar and two text views
 * for the version and the license. inflate builds the layout and hands its root to bind. bind
 * finds each view by id and throws for the first one absent, so a returned binding always holds
 * all three.
 */
package binding;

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

/**
 * View binding for layout fragment_app_info.
 */
public final class FragmentAppInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView licenseText;

  public FragmentAppInfoBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull TextView versionText, @NonNull TextView licenseText) {
    this.root = root;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.licenseText = licenseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only borrows parent's layout params. Attaching is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static FragmentAppInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, version, license, and a break jumps to the throw with id unchanged. A
    // layout lacking both the toolbar and the version text reports app_info_toolbar.
    missingId: {
      id = R.id.app_info_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.license_text;
      TextView licenseText = ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentAppInfoBinding((ConstraintLayout) rootView, toolbar, versionText,
          licenseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
