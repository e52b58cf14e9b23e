/*
 * Binds a ConstraintLayout screen holding a TextView and a RecyclerView. The constructor takes
 * three views but fills five fields, storing the list under two names and the title under two
 * names; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ContentRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  /** Same view as list. */
  @NonNull
  public final RecyclerView recyclerView;

  /** Same view as title: the help text shown while the list is empty. */
  @NonNull
  public final TextView emptyView;

  public ContentRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
    // The aliases share one reference, so hiding emptyView also hides title, and an adapter set
    // through either list field is set on the same RecyclerView.
    this.recyclerView = list;
    this.emptyView = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
