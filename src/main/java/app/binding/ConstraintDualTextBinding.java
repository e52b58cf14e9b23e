package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A notification history row: the message and the time it was sent. Like ConstraintTwoTextBinding
 * but a separate type, so neither can be passed where the other is declared.
 */
public final class ConstraintDualTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  public ConstraintDualTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond) {
    this.rootView = rootView;
    this.messageText = labelFirst;
    this.timeText = labelSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
