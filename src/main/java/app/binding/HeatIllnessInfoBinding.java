/*
 * Binds the views of the fragment_heat_illness_info layout. inflate builds the layout and hands
 * its root to bind, which looks up seven child views in a fixed order and builds the object only
 * if all are present. The first missing id stops the lookups and is reported by resource name in a
 * NullPointerException. The fields form pairs of a text view and a ConstraintLayout found under
 * matching summary, stroke and disclaimer ids, plus the toolbar and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout fragment_heat_illness_info.
 */
public final class HeatIllnessInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ConstraintLayout summaryContainer;

  /**
   * Found under heat_info_stroke_title; the field name does not follow the id.
   */
  @NonNull
  public final TextView textView134;

  /**
   * Named like a text view but holds the ConstraintLayout found under heat_info_stroke_container.
   */
  @NonNull
  public final ConstraintLayout textView135;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView disclaimerText;

  /**
   * Holds the ConstraintLayout found under heat_info_disclaimer_container; the field name does not
   * follow the id.
   */
  @NonNull
  public final ConstraintLayout textView131_v35;

  /**
   * Stores the views without checks; only bind guarantees that they are non-null.
   */
  public HeatIllnessInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView summaryText,
      @NonNull ConstraintLayout summaryContainer, @NonNull TextView textView134,
      @NonNull ConstraintLayout textView135, @NonNull Toolbar toolbar,
      @NonNull TextView disclaimerText, @NonNull ConstraintLayout textView131_v35) {
    this.root = root;
    this.summaryText = summaryText;
    this.summaryContainer = summaryContainer;
    this.textView134 = textView134;
    this.textView135 = textView135;
    this.toolbar = toolbar;
    this.disclaimerText = disclaimerText;
    this.textView131_v35 = textView131_v35;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeatIllnessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeatIllnessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root is returned and bound, then attaches it by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_heat_illness_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static HeatIllnessInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing, the summary ones are reported
      // before the stroke, toolbar and disclaimer ones.
      id = R.id.heat_info_summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.heat_info_summary_container;
      ConstraintLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.heat_info_stroke_title;
      TextView textView134 = ViewBindings.findChildViewById(rootView, id);
      if (textView134 == null) {
        break missingId;
      }

      id = R.id.heat_info_stroke_container;
      ConstraintLayout textView135 = ViewBindings.findChildViewById(rootView, id);
      if (textView135 == null) {
        break missingId;
      }

      id = R.id.heat_info_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.heat_info_disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.heat_info_disclaimer_container;
      ConstraintLayout textView131_v35 = ViewBindings.findChildViewById(rootView, id);
      if (textView131_v35 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new HeatIllnessInfoBinding((ConstraintLayout) rootView, summaryText, summaryContainer,
          textView134, textView135, toolbar, disclaimerText, textView131_v35);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
