package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbelix.kdex.customview.DoubleTextView;

/**
 * Binding of a unit row: one DoubleTextView with the unit name. Built by its users.
 */
public final class ItemUnitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DoubleTextView text;

  public ItemUnitBinding(@NonNull ConstraintLayout root, @NonNull DoubleTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
