/*
 * Wraps a LinearLayout as a ViewBinding with no child fields; the constructor stores the root and
 * getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
