/*
 * Binds the item_list_header layout: a ConstraintLayout root with one text view, header_text,
 * exposed as labelText. inflate builds the layout and passes its root to bind, which throws when
 * that view is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout item_list_header.
 */
public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView labelText;

  public HeaderItemBinding(@NonNull ConstraintLayout root, @NonNull TextView labelText) {
    this.root = root;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports header_text. The cast at the return throws
    // ClassCastException for a root that is not a ConstraintLayout.
    missingId: {
      id = R.id.header_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new HeaderItemBinding((ConstraintLayout) rootView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
