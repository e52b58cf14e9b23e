package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an alert row: a message line, a colored bar, a priority label, an action button, a
 * delete button and a detail line. Built by its users from views they looked up.
 */
public final class AlertRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final View colorBar;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View deleteButton;

  @NonNull
  public final TextView detail;

  public AlertRowBinding(@NonNull ConstraintLayout root, @NonNull TextView messageView,
      @NonNull View colorBar, @NonNull TextView labelView, @NonNull View actionButton,
      @NonNull View deleteButton, @NonNull TextView detail) {
    this.root = root;
    this.messageView = messageView;
    this.colorBar = colorBar;
    this.labelView = labelView;
    this.actionButton = actionButton;
    this.deleteButton = deleteButton;
    this.detail = detail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
