/*
 * Holds the views of one list group built from item_list_group. inflate checks eight child ids in
 * a fixed order and wraps the bottom spacer in a SpacePairBinding. It then returns a binding with
 * the group, switch, spacer, list and progress bar, or throws naming the first id that failed.
 * Three text views must exist but are not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalbelix.kdex.R;

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group group;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SpacePairBinding spacer;

  /**
   * spacer comes before list among the arguments but after progress among the fields; the
   * assignments, not the order, decide the mapping.
   */
  public ListGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull Switch toggleSwitch, @NonNull SpacePairBinding spacer, @NonNull RecyclerView list,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.group = group;
    this.toggleSwitch = toggleSwitch;
    this.list = list;
    this.progress = progress;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null here; with attach set to false the inflater then has no parent to take
    // layout params from for the root.
    View root = inflater.inflate(R.layout.item_list_group, parent, false);
    int id;
    // Every required child is looked up in turn; the first missing one is reported by name.
    missingId: {
      id = R.id.info_group;
      Group infoGroup = (Group) com.bumptech.glide.d_2.k(root, id);
      if (infoGroup == null) {
        break missingId;
      }

      // Required but not kept in the binding.
      id = R.id.info_title;
      if ((TextView) com.bumptech.glide.d_2.k(root, id) == null) {
        break missingId;
      }

      id = R.id.group_toggle;
      Switch toggleKey = (Switch) com.bumptech.glide.d_2.k(root, id);
      if (toggleKey == null) {
        break missingId;
      }

      // info_description and, later, list_title are checked and dropped in the same way as
      // info_title.
      id = R.id.info_description;
      if ((TextView) com.bumptech.glide.d_2.k(root, id) == null) {
        break missingId;
      }

      id = R.id.spacer_bottom;
      // Held as View so the null test runs before any cast; a view with this id that is not a
      // Space throws ClassCastException on the next line instead of the missing-view error.
      View spacerBottom = com.bumptech.glide.d_2.k(root, id);
      if (spacerBottom == null) {
        break missingId;
      }
      // The same Space fills both SpacePairBinding fields, so spacer.rootView and spacer.first are
      // one view.
      SpacePairBinding spacer = new SpacePairBinding((Space) spacerBottom, (Space) spacerBottom);

      id = R.id.list_title;
      if ((TextView) com.bumptech.glide.d_2.k(root, id) == null) {
        break missingId;
      }

      id = R.id.group_list;
      RecyclerView list = (RecyclerView) com.bumptech.glide.d_2.k(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progress = (ProgressBar) com.bumptech.glide.d_2.k(root, id);
      if (progress == null) {
        break missingId;
      }

      return new ListGroupBinding((ConstraintLayout) root, infoGroup, toggleKey, spacer, list,
          progress);
    }
    // Reached only through a break; id then names the first view that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
