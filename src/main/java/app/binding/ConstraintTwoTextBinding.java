/*
 * Keeps a ConstraintLayout root and two TextViews, labelFirst and labelSecond, in the order given
 * to the constructor, which only stores them; getRoot returns rootView as the binding's outer
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTwoTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  public ConstraintTwoTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond) {
    this.rootView = rootView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
