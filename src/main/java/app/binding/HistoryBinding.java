/*
 * Binds the views of the fragment_history layout. inflate builds the layout and passes its root to
 * bind, which looks up eight child views in a fixed order and throws a NullPointerException naming
 * the first one missing. The fields cover two MaterialButtons inside a MaterialButtonToggleGroup,
 * an image, a toolbar, a ViewPager2, a count text and a progress bar. loadingIndicator is set from
 * the same argument as progressBar, so the two names always point to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbelix.kdex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * View binding for layout fragment_history.
 */
public final class HistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton firstButton;

  /**
   * Found under history_empty_image; the field keeps the generic name imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /** Same view as progressBar. */
  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Takes nine views and fills ten fields, because loadingIndicator reuses the progressBar
   * argument.
   */
  public HistoryBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton firstButton,
      @NonNull ImageView imageView, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull ProgressBar progressBar, @NonNull TextView countText,
      @NonNull MaterialButton secondButton, @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.root = root;
    this.firstButton = firstButton;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.countText = countText;
    this.secondButton = secondButton;
    this.toggleGroup = toggleGroup;
    // Alias rather than a lookup: whatever is done to loadingIndicator is done to progressBar.
    this.loadingIndicator = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root that bind expects; attaching is done
    // separately.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.history_first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.history_empty_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.history_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.history_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Looked up under progress_bar, an id without the history_ prefix that the other lookups
      // here use.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.history_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.history_second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The toggle group is the last lookup, so it is reported only when every earlier view is
      // present.
      id = R.id.history_toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's top view must be that type.
      return new HistoryBinding((ConstraintLayout) rootView, firstButton, imageView, toolbar,
          viewPager, progressBar, countText, secondButton, toggleGroup);
    }
    // Turns the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
