/*
 * Binds layout calendar to a MaterialCalendarView, a plain View under calendar_group and a
 * RecyclerView. bind looks the three up in that order and throws naming the first one missing.
 * Both inflate forms, with or without a parent, always end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * View binding for layout calendar.
 */
public final class CalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCalendarView calendar;

  /**
   * Kept as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View group;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A second name for the calendar view. The constructor fills it from the same argument, so both
   * final fields always hold one object.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  public CalendarBinding(@NonNull ConstraintLayout root, @NonNull MaterialCalendarView calendar,
      @NonNull View group, @NonNull RecyclerView recycler) {
    this.root = root;
    this.calendar = calendar;
    this.group = group;
    this.recycler = recycler;
    this.calendarView = calendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build layout
    // parameters from. The caller adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_view;
      MaterialCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendar_group;
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.calendar_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new CalendarBinding((ConstraintLayout) rootView, calendar, group, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
