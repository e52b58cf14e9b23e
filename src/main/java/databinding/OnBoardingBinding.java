/*
 * Binds the on_boarding layout: a pager, its tab strip, previous and next images, skip text and a
 * button under a ConstraintLayout root. inflate builds the tree detached, attaches it if asked,
 * and hands the root to bind. bind looks up the six ids in order and throws on the first one
 * missing. pager is also exposed as viewPager, and nothing here links the tabs to the pager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbelix.kdex.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for layout on_boarding.
 */
public final class OnBoardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView previousImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final Button button;

  /** Same view as pager. */
  @NonNull
  public final ViewPager2 viewPager;

  public OnBoardingBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull ImageView previousImage, @NonNull ImageView nextImage,
      @NonNull TextView skipText, @NonNull Button button) {
    this.root = root;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.previousImage = previousImage;
    this.nextImage = nextImage;
    this.skipText = skipText;
    this.button = button;
    // Aliases the pager argument, so pager and viewPager always hold the same ViewPager2.
    this.viewPager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the error after a break names that view.
    int id;
    missingId: {
      id = R.id.on_boarding_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.on_boarding_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.on_boarding_previous;
      ImageView previousImage = ViewBindings.findChildViewById(rootView, id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.on_boarding_next;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.on_boarding_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.on_boarding_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Runs only after all six lookups have succeeded; the cast requires the layout's outermost
      // element to be a ConstraintLayout.
      return new OnBoardingBinding((ConstraintLayout) rootView, pager, tabLayout, previousImage,
          nextImage, skipText, button);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
