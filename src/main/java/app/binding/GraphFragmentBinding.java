/*
 * Binds the views of the graph_fragment layout. inflate builds the layout and passes its root to
 * bind, which looks up eight child views in order and throws a NullPointerException naming the
 * first missing id. Several fields are second names for a view that is already bound: rootLayout
 * repeats root, progressBar and progressView repeat noInfoSayso2 and noInfoSayso3, and contentView
 * repeats chart. Each pair is filled from the same constructor argument, so both names always
 * refer to one object, and a change made through either name shows through the other.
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

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.chart.ZoneLineChart;

/**
 * View binding for layout graph_fragment.
 */
public final class GraphFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView baseTitle;

  @NonNull
  public final ZoneLineChart chart;

  /** The root again, as the users pass it twice. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up under R.id.baseFragmentGraphLayout, not a toolbar-named id. The view with that id
   * must be a Toolbar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView noInfoSayso;

  @NonNull
  public final ProgressBar noInfoSayso2;

  @NonNull
  public final ProgressBar noInfoSayso3;

  @NonNull
  public final View split;

  @NonNull
  public final TextView timeProgressHeader;

  /** Same view as noInfoSayso2. */
  @NonNull
  public final ProgressBar progressBar;

  /** Same view as noInfoSayso3. */
  @NonNull
  public final ProgressBar progressView;

  /** Same view as chart. */
  @NonNull
  public final View contentView;

  /**
   * Takes ten views but fills thirteen fields. The three extra fields have no arguments of their
   * own and are set from parameters already passed.
   */
  public GraphFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView baseTitle,
      @NonNull ZoneLineChart chart, @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView noInfoSayso, @NonNull ProgressBar noInfoSayso2,
      @NonNull ProgressBar noInfoSayso3, @NonNull View split,
      @NonNull TextView timeProgressHeader) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.chart = chart;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.noInfoSayso = noInfoSayso;
    this.noInfoSayso2 = noInfoSayso2;
    this.noInfoSayso3 = noInfoSayso3;
    this.split = split;
    this.timeProgressHeader = timeProgressHeader;
    // Aliases come from parameters, not lookups: progressBar is noInfoSayso2, progressView is
    // noInfoSayso3, and contentView is chart.
    this.progressBar = noInfoSayso2;
    this.progressView = noInfoSayso3;
    this.contentView = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GraphFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root, not the parent, is what gets bound; attaching to the parent
    // happens on the next lines.
    View root = inflater.inflate(R.layout.graph_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static GraphFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseTitle;
      TextView baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // The chart is found under R.id.barChart and must be a ZoneLineChart, or the assignment
      // fails with ClassCastException.
      id = R.id.barChart;
      ZoneLineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.baseFragmentGraphLayout;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.no_info_sayso;
      ImageView noInfoSayso = ViewBindings.findChildViewById(rootView, id);
      if (noInfoSayso == null) {
        break missingId;
      }

      id = R.id.no_info_sayso2;
      ProgressBar noInfoSayso2 = ViewBindings.findChildViewById(rootView, id);
      if (noInfoSayso2 == null) {
        break missingId;
      }

      id = R.id.no_info_sayso3;
      ProgressBar noInfoSayso3 = ViewBindings.findChildViewById(rootView, id);
      if (noInfoSayso3 == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.time_progress_header;
      TextView timeProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeProgressHeader == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as rootLayout, so both fields hold the layout's top
      // view.
      return new GraphFragmentBinding((ConstraintLayout) rootView, baseTitle, chart,
          (ConstraintLayout) rootView, toolbar, noInfoSayso, noInfoSayso2, noInfoSayso3, split,
          timeProgressHeader);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
