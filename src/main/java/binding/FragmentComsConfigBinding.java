/*
 * Binds the fragment_coms_config layout: a toolbar, a text input field and the input layout around
 * it, all under a ConstraintLayout root. inflate builds the layout and passes it to bind. bind
 * looks up the three views by id and constructs the binding only after all are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout fragment_coms_config.
 */
public final class FragmentComsConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * text is the edit field found by coms_config_input, while layout is the separate container
   * found by coms_config_input_layout.
   */
  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout layout;

  public FragmentComsConfigBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText text, @NonNull TextInputLayout layout) {
    this.root = root;
    this.toolbar = toolbar;
    this.text = text;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentComsConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComsConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; parent only provides layout params.
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_coms_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static FragmentComsConfigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, input, input layout, and any miss breaks to the throw with id at that
    // lookup. If the input is missing, the message names coms_config_input and the input layout is
    // never looked up.
    missingId: {
      id = R.id.coms_config_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.coms_config_input;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.coms_config_input_layout;
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new FragmentComsConfigBinding((ConstraintLayout) rootView, toolbar, text, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
