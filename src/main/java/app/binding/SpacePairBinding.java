/*
 * Pairs two Space views as rootView and first; the constructor stores them as passed, and
 * ListGroupBinding passes one Space for both, so the two fields can name the same view.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpacePairBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  @NonNull
  public final Space first;

  public SpacePairBinding(@NonNull Space rootView, @NonNull Space first) {
    this.rootView = rootView;
    this.first = first;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
