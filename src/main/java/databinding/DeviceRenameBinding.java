/*
 * Collects the views of the device_rename_view layout into final fields. inflate creates the tree
 * detached, attaches it to a parent when asked, and passes the root to bind. bind looks up seven
 * ids in order and throws on the first one missing. One child is not exposed as a plain view: it
 * is wrapped in a ViewRootBinding, so callers reach that part of the screen through its own
 * binding object. Field names differ from the layout ids, and the mapping is visible only in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ViewRootBinding;
import com.dalbelix.kdex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * View binding for layout device_rename_view.
 */
public final class DeviceRenameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DiscreteScrollView imagePager;

  /**
   * Wraps the view found under imageDetailViewToolbar; it is not the raw view itself.
   */
  @NonNull
  public final ViewRootBinding indicator;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView modelText;

  public DeviceRenameBinding(@NonNull ConstraintLayout root,
      @NonNull DiscreteScrollView imagePager, @NonNull ViewRootBinding indicator,
      @NonNull TextView hintText, @NonNull TextInputEditText nameInput, @NonNull Toolbar toolbar,
      @NonNull ImageView arrowImage, @NonNull TextView modelText) {
    this.root = root;
    this.imagePager = imagePager;
    this.indicator = indicator;
    this.hintText = hintText;
    this.nameInput = nameInput;
    this.toolbar = toolbar;
    this.arrowImage = arrowImage;
    this.modelText = modelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view, which bind needs.
    // Attaching is done separately, and when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.device_rename_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static DeviceRenameBinding bind(@NonNull View rootView) {
    // Records the id being looked up; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.imagePagerView;
      DiscreteScrollView imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.imageDetailViewToolbar;
      // Fetched as a plain View because typed access to it goes through the ViewRootBinding built
      // next, which is created only after this lookup succeeds.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later view is missing this wrapper is
      // discarded along with everything else.
      ViewRootBinding indicator = new ViewRootBinding(indicatorView);

      id = R.id.entryErrorTxt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.IdEditView;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.deviceRenameToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.deviceImageView;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.typeNameTxt;
      TextView modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      // Casts the root, so the layout's outermost element must be a ConstraintLayout.
      return new DeviceRenameBinding((ConstraintLayout) rootView, imagePager, indicator, hintText,
          nameInput, toolbar, arrowImage, modelText);
    }
    // Reached only through a break. getResourceName turns the stored id into its name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
