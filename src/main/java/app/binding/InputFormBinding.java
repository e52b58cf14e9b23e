/*
 * Holds a ConstraintLayout form screen with a Material TextInputEditText and a Toolbar. The
 * constructor only stores the three views given to it; text is read from the input field, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final Toolbar toolbar;

  public InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText input,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.input = input;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
