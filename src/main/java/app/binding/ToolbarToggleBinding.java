package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbelix.kdex.customview.ToggleMenuItem;

public final class ToolbarToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToggleMenuItem toggleItem;

  /**
   * Here the root comes first and the Toolbar second. Other toolbar bindings in this package take
   * the Toolbar first.
   */
  public ToolbarToggleBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ToggleMenuItem toggleItem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toggleItem = toggleItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
