/*
 * Binds the notes screen of a captured record. bind looks up eighteen required views in a fixed
 * order and stops at the first one that is absent. The constructor then stores them and fills a
 * second set of fields, which are either other names for the same views or extra views searched
 * for under the root. Screens can use whichever name fits, but a change made through one name is
 * seen through every other name for that view. Both inflate overloads end in bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for layout frag_capture_notes.
 */
public final class CaptureNotesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final TextInputEditText firstInput;

  /**
   * Found under id timestamp_text, not under a name matching this field.
   */
  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Held as a plain View, so a view of any type with id add_area satisfies bind.
   */
  @NonNull
  public final View addArea;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextView fourthValueText;

  @NonNull
  public final TextView fifthValueText;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextView deleteText;

  /** The root again, as the users pass it twice. */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText notesInput;

  /**
   * Found under id photo_list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DoubleTextView firstDoubleText;

  @NonNull
  public final DoubleTextView secondDoubleText;

  @NonNull
  public final DoubleTextView thirdDoubleText;

  /**
   * A ConstraintLayout Group, so changing its visibility also sets that of the views it
   * references; detailsView is the same object.
   */
  @NonNull
  public final Group valuesGroup;

  /** Same view as firstInput. */
  @NonNull
  public final TextInputEditText nameInput;

  /** Same view as secondInput. */
  @NonNull
  public final TextInputEditText cityInput;

  /** Same view as secondInput. */
  @NonNull
  public final TextInputEditText addressInput;

  /** Same view as firstValueText. */
  @NonNull
  public final TextView dateText;

  /** Same view as secondValueText. */
  @NonNull
  public final TextView nameText;

  /** Same view as thirdValueText. */
  @NonNull
  public final TextView serialText;

  /** Same view as fourthValueText. */
  @NonNull
  public final TextView countryText;

  /** Same view as fifthValueText. */
  @NonNull
  public final TextView coordinatesText;

  /**
   * This view, noLocationView and locationActionText are searched for under root by the
   * constructor, and bind's missing-id check does not cover them.
   */
  @NonNull
  public final View locationView;

  @NonNull
  public final View noLocationView;

  @NonNull
  public final TextView locationActionText;

  /** Same view as progressBar: shown while the record loads. */
  @NonNull
  public final View loadingView;

  /** Same view as firstDoubleText: when the session started. */
  @NonNull
  public final DoubleTextView startTimeItem;

  /** Same view as secondDoubleText: how long the session ran. */
  @NonNull
  public final DoubleTextView durationItem;

  /** Same view as thirdDoubleText: the session's quantity. */
  @NonNull
  public final DoubleTextView quantityItem;

  /** The record's notes and photos, shown once it has loaded. */
  @NonNull
  public final View contentView;

  /** Same view as valuesGroup: the record's details, shown once it has loaded. */
  @NonNull
  public final View detailsView;

  /** Shown when there is no record. */
  @NonNull
  public final View emptyView;

  /** The photo screen's action button, shown instead of defaultActionView. */
  @NonNull
  public final View photoActionView;

  /**
   * Paired with photoActionView; both are searched for under root in the constructor.
   */
  @NonNull
  public final View defaultActionView;

  /**
   * Takes bind's eighteen views plus the root twice, once as root and once as scrollView. The
   * remaining fields are filled here, by alias or by findViewById under root, so a binding built
   * directly with this constructor gets them the same way.
   */
  public CaptureNotesBinding(@NonNull NestedScrollView root, @NonNull TextInputEditText firstInput,
      @NonNull TextView firstValueText, @NonNull TextView secondValueText,
      @NonNull ImageButton editButton, @NonNull ConstraintLayout headerLayout,
      @NonNull View addArea, @NonNull TextView thirdValueText, @NonNull TextView fourthValueText,
      @NonNull TextView fifthValueText, @NonNull TextInputEditText secondInput,
      @NonNull TextView deleteText, @NonNull NestedScrollView scrollView,
      @NonNull TextInputEditText notesInput, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull DoubleTextView firstDoubleText,
      @NonNull DoubleTextView secondDoubleText, @NonNull DoubleTextView thirdDoubleText,
      @NonNull Group valuesGroup) {
    this.root = root;
    this.firstInput = firstInput;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.editButton = editButton;
    this.headerLayout = headerLayout;
    this.addArea = addArea;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.fifthValueText = fifthValueText;
    this.secondInput = secondInput;
    this.deleteText = deleteText;
    this.scrollView = scrollView;
    this.notesInput = notesInput;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.firstDoubleText = firstDoubleText;
    this.secondDoubleText = secondDoubleText;
    this.thirdDoubleText = thirdDoubleText;
    this.valuesGroup = valuesGroup;
    // cityInput and addressInput both point at secondInput, so text set through one shows through
    // the other.
    this.nameInput = firstInput;
    this.cityInput = secondInput;
    this.addressInput = secondInput;
    this.dateText = firstValueText;
    this.nameText = secondValueText;
    this.serialText = thirdValueText;
    this.countryText = fourthValueText;
    this.coordinatesText = fifthValueText;
    // findViewById searches root and its descendants, so these ids must sit inside this layout's
    // tree.
    this.locationView = root.findViewById(R.id.notes_location_view);
    this.noLocationView = root.findViewById(R.id.notes_no_location_view);
    this.locationActionText = root.findViewById(R.id.notes_location_action_text);
    // loadingView, the three items and detailsView are the same objects as the fields they copy,
    // so a visibility change through either name is one change.
    this.loadingView = progressBar;
    this.startTimeItem = firstDoubleText;
    this.durationItem = secondDoubleText;
    this.quantityItem = thirdDoubleText;
    this.contentView = root.findViewById(R.id.notes_content_view);
    this.detailsView = valuesGroup;
    this.emptyView = root.findViewById(R.id.notes_empty_view);
    this.photoActionView = root.findViewById(R.id.notes_photo_action);
    this.defaultActionView = root.findViewById(R.id.notes_default_action);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static CaptureNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root itself, not the parent.
    // It is added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_capture_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static CaptureNotesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed. With
    // both notes_input and photo_list absent, the message names notes_input, because it is tried
    // first.
    missingId: {
      id = R.id.first_input;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.timestamp_text;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.notes_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.add_area;
      View addArea = ViewBindings.findChildViewById(rootView, id);
      if (addArea == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.fourth_value_text;
      TextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fourthValueText == null) {
        break missingId;
      }

      id = R.id.fifth_value_text;
      TextView fifthValueText = ViewBindings.findChildViewById(rootView, id);
      if (fifthValueText == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // notesInput has no alias; it is the only input reached by a single name.
      id = R.id.notes_input;
      TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException at the assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.first_double_text;
      DoubleTextView firstDoubleText = ViewBindings.findChildViewById(rootView, id);
      if (firstDoubleText == null) {
        break missingId;
      }

      id = R.id.second_double_text;
      DoubleTextView secondDoubleText = ViewBindings.findChildViewById(rootView, id);
      if (secondDoubleText == null) {
        break missingId;
      }

      id = R.id.third_double_text;
      DoubleTextView thirdDoubleText = ViewBindings.findChildViewById(rootView, id);
      if (thirdDoubleText == null) {
        break missingId;
      }

      id = R.id.values_group;
      Group valuesGroup = ViewBindings.findChildViewById(rootView, id);
      if (valuesGroup == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is another type; the same object
      // fills two parameters.
      return new CaptureNotesBinding((NestedScrollView) rootView, firstInput, firstValueText,
          secondValueText, editButton, headerLayout, addArea, thirdValueText, fourthValueText,
          fifthValueText, secondInput, deleteText, (NestedScrollView) rootView, notesInput,
          recyclerView, progressBar, firstDoubleText, secondDoubleText, thirdDoubleText,
          valuesGroup);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
