/*
 * Binds the notification_history layout: a toolbar, a list and an empty-state group under a
 * ConstraintLayout root. inflate builds the tree detached, attaches it if asked, and calls bind.
 * bind finds the three children in order and throws on the first one that is missing. The root is
 * also exposed as rootLayout, so both names refer to one object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout notification_history.
 */
public final class NotificationHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyStateGroup;

  /** Same view as root. */
  @NonNull
  public final ConstraintLayout rootLayout;

  public NotificationHistoryBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyStateGroup) {
    this.root = root;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.emptyStateGroup = emptyStateGroup;
    this.rootLayout = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so that it returns the layout's top view and not the parent.
    // Attaching happens on the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static NotificationHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a failure can be reported by name.
    int id;
    missingId: {
      id = R.id.notification_history_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notification_history_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The empty-state group is required like the list, so it must exist in the layout even if it
      // is usually hidden.
      id = R.id.notification_history_empty;
      LinearLayout emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      // Casts the root, so the layout's outermost element must be a ConstraintLayout.
      return new NotificationHistoryBinding((ConstraintLayout) rootView, toolbar, recyclerView,
          emptyStateGroup);
    }
    // Only runs after a break; getResourceName turns the failing id into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
