/*
 * Binds the enable-prompts preference screen: a ConstraintLayout with a Toolbar and a
 * ToggleMenuItem. bind finds the toolbar, then the toggle, by id inside a root the caller has
 * already inflated, and throws naming the first one missing. The constructor stores the three
 * views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

import com.dalbelix.kdex.customview.ToggleMenuItem;

public final class ToolbarToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar enablePromptsToolbar;

  @NonNull
  public final ToggleMenuItem toggleItem;

  public ToolbarToggleBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ToggleMenuItem toggleItem) {
    this.rootView = rootView;
    // The toolbar parameter is stored as enablePromptsToolbar; the class has no field named
    // toolbar.
    this.enablePromptsToolbar = toolbar;
    this.toggleItem = toggleItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Looks up the views of layout preference_enable_prompts; the first one missing is reported by its resource name. */
  @NonNull
  public static ToolbarToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enable_prompts_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.enable_prompts_toggle;
      ToggleMenuItem toggleItem = ViewBindings.findChildViewById(rootView, id);
      if (toggleItem == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ToolbarToggleBinding((ConstraintLayout) rootView, toolbar, toggleItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
