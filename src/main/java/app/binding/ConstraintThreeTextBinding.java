/*
 * Holds a ConstraintLayout root with three TextViews named by position, first to third. The
 * constructor assigns each argument to the field of the same name, so callers must pass the labels
 * in that order; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintThreeTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  public ConstraintThreeTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond, @NonNull TextView labelThird) {
    this.root = rootView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
