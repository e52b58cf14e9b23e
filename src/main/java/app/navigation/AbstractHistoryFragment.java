/*
 * Base fragment for a notes screen about one LocationRecord. onCreateView inflates
 * frag_capture_notes and builds a CaptureNotesBinding, then onViewCreated sets up a three-column
 * photo grid backed by a LimitedListAdapter, registers observers on the view model and attaches
 * click handlers. The adapter is given this fragment as its SelectionListener, and onSelected
 * shows a BottomSheetOptionsFragment whose labels are the same string resources that
 * onDeviceSelected compares against to edit the record, pick an image, enter selection mode, or
 * open or remove the stored selectedItem. viewModel is not assigned here and must be set before
 * onViewCreated runs.
 */
package app.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.activity.MainActivity;
import com.dalbelix.kdex.customview.DoubleTextView;

import java.util.ArrayList;

import alerts.GridSpacingDecoration;
import alerts.LimitedListAdapter;
import alerts.SelectionListener;
import binding.CaptureNotesBinding;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.NavDestination;
import app.alerts2.ItemViewTypeResolver;
import app.notificationhistory.ClickHandler;
import app.model.realm.LocationRecord;
import androidx.activity.result.ActivityResultLauncher;
import app.viewmodel.BaseMeasurementViewModel;

/**
 * Serves as the DeviceAddressCallback handed to the option dialogs it shows, and as the
 * SelectionListener handed to its adapter.
 */
public abstract class AbstractHistoryFragment extends Fragment implements DeviceAddressCallback, SelectionListener {
    /**
     * Never assigned in this class, but onViewCreated, observeViewModel and onDeviceSelected all
     * dereference it, so a subclass must set it before the view is created.
     */
    public BaseMeasurementViewModel viewModel;
    public double longitude;
    public double latitude;
    /**
     * Set on the grid's GridLayoutManager in onViewCreated, and built with the same 3 that is used
     * there as the span count.
     */
    public final ItemViewTypeResolver spanSizeLookup = new ItemViewTypeResolver(this, 3);
    /**
     * Attached to binding.addArea in onViewCreated.
     */
    public final ClickHandler addClickListener = new ClickHandler(this, 24);
    /**
     * Attached to binding.editButton in onViewCreated.
     */
    public final OptionsDialogClickListener editClickListener = new OptionsDialogClickListener(this);
    /**
     * Attached to binding.deleteText in onViewCreated.
     */
    public final OpenMapClickListener deleteClickListener = new OpenMapClickListener(this);
    /**
     * Built in onCreateView and set to null in onDestroyView, so it is only usable between those
     * two calls.
     */
    public CaptureNotesBinding binding;
    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment is started. The add_photo option launches it, and PickResultListener receives the
     * outcome.
     */
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(new androidx.fragment.app.g0_2(1), new PickResultListener(this));
    /**
     * Recreated with an empty list on every onViewCreated, so items from an earlier view are not
     * kept.
     */
    public LimitedListAdapter adapter;
    /**
     * Id stored by onSelected for any position except the last one. The view_title and
     * remove_title options read it, and it is null if no such cell has been chosen yet.
     */
    public String selectedItem;
    /**
     * Id of the navigation destination that was current in onViewCreated. It is reported to
     * MainActivity when the view is shown and again when the view is destroyed, and it keeps its
     * previous value (0 at first) if the controller had no current destination.
     */
    public int destinationId;

    /**
     * getViewLifecycleOwner throws when no view exists, so call this only between onCreateView and
     * onDestroyView. Both registrations are tied to the view's lifecycle rather than the
     * fragment's.
     */
    public void observeViewModel() {
        this.viewModel.selectedItems.e(this.getViewLifecycleOwner(), new ObserverSwitch(this, 1));
        this.viewModel.resultLiveData.e(this.getViewLifecycleOwner(), new ObserverSwitch(this, 2));
    }
    /**
     * Called from onViewCreated after the adapter is attached and before any observer is
     * registered.
     */
    public abstract void resetActionMode();
    /**
     * Run when the select_multiple option is chosen.
     */
    public abstract void enterSelectionMode();
    /**
     * Receives selectedItem when the view_title option is chosen, and that value may be null.
     */
    public abstract void openItem(String filePath);

    /**
     * Compares the label with each option string in turn and runs only the first match, so a label
     * that matches none (cancel, for example) does nothing. The record-editing branches cast
     * currentMeasurement.d() to LocationRecord and skip the edit when it is null.
     */
    @Override
    public final void onDeviceSelected(String deviceId) {
        BaseMeasurementViewModel vm = this.viewModel;
        // remove_tag sets the city to an empty string and passes the same record object to
        // applyEdit.
        if(deviceId.equals(this.getString(R.string.remove_tag))) {
            LocationRecord record = (LocationRecord) vm.currentMeasurement.d();
            if (record != null) {
                record.setCity("");
                vm.applyEdit(record);
            }
            return;
        }
        // edit_coordinates writes 0.0 to both coordinates of the current record before applyEdit.
        if(deviceId.equals(this.getString(R.string.edit_coordinates))) {
            LocationRecord record = (LocationRecord) vm.currentMeasurement.d();
            if (record != null) {
                record.setLatitude(0.0);
                record.setLongitude(0.0);
                vm.applyEdit(record);
            }
            return;
        }
        // edit_tags leaves the current record alone and instead passes an empty string, two zero
        // coordinates and false to updateLocation.
        if(deviceId.equals(this.getString(R.string.edit_tags))) {
            vm.updateLocation("", 0.0, 0.0, false);
            return;
        }
        if(deviceId.equals(this.getString(R.string.add_photo))) {
            // The picker request is limited to images, and the result arrives through the launcher
            // registered in the field initializer.
            ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
            this.imagePickerLauncher.launch(request);
            return;
        }
        if(deviceId.equals(this.getString(R.string.select_multiple))) {
            this.enterSelectionMode();
            return;
        }

        String item;
        // view_title and remove_title act on the selectedItem stored by onSelected, not on
        // deviceId.
        if(deviceId.equals(this.getString(R.string.view_title))) {
            item = this.selectedItem;
            this.openItem(item);
            return;
        }

        if(deviceId.equals(this.getString(R.string.remove_title))) {
            item = this.selectedItem;
            this.viewModel.removeSelection(item);
            this.adapter.removeItem(item);
            // The item is dropped from both the view model's selection and the adapter. The scroll
            // is posted to the scroll view so it runs later on the UI thread rather than inside
            // this callback.
            this.binding.scrollView.post(new ScrollToBottomRunnable(this, 0));
        }

    }

    /**
     * Only the last index of adapter.items gets the select-multiple and add-photo menu, and every
     * other position stores its id and gets the view and remove menu. For example, with four items
     * position 3 shows the first menu and positions 0 to 2 show the second. With an empty list the
     * test compares against -1, so no non-negative position matches.
     */
    @Override
    public final void onSelected(int position, String id) {
        BottomSheetOptionsFragment dialog;
        if(position == adapter.items.size() - 1) {
            dialog = BottomSheetOptionsFragment.newInstance(this, getString(R.string.select_multiple), getString(R.string.add_photo), getString(R.string.cancel));
            int[] icons = new int[]{R.drawable.ic_check, R.drawable.ic_add_photo, R.drawable.ic_cancel};
            dialog.icons = icons;
            dialog.show(this.getParentFragmentManager(), "e");
        }else {
            // Stored before the dialog opens because onDeviceSelected reads it for the view and
            // remove options.
            this.selectedItem = id;
            dialog = BottomSheetOptionsFragment.newInstance(this, this.getString(R.string.view_title), this.getString(R.string.remove_title), this.getString(R.string.cancel));
            int[] icons = new int[]{R.drawable.ic_open, R.drawable.ic_delete, R.drawable.ic_cancel};
            dialog.icons = icons;
            // Only the remove entry gets the accent colour; the other menu sets no colours at all.
            int[] colors = new int[]{R.color.white, R.color.accent, R.color.white};
            dialog.colors = colors;
            dialog.show(this.getParentFragmentManager(), "e");
        }
    }

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned view
     * itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_capture_notes, container, false);
        // Look up every required child view in order; the first one missing is reported below.
        int missingId;
        // Each check sets missingId first, so a break leaves it naming the view that was not
        // found. Several views (the labels, layouts, barrier, divider and hint) are only checked
        // for presence and are not kept in the binding.
        lookup:
        {
            missingId = R.id.first_input_label;
            if ((TextView) com.bumptech.glide.d_2.k(v, R.id.first_input_label) == null) {
                break lookup;
            }
            missingId = R.id.first_input;
            TextInputEditText firstInput = (TextInputEditText) com.bumptech.glide.d_2.k(v, R.id.first_input);
            if (firstInput == null) {
                break lookup;
            }
            missingId = R.id.first_input_layout;
            if ((TextInputLayout) com.bumptech.glide.d_2.k(v, R.id.first_input_layout) == null) {
                break lookup;
            }
            missingId = R.id.second_value_label;
            if ((TextView) com.bumptech.glide.d_2.k(v, R.id.second_value_label) == null) {
                break lookup;
            }
            missingId = R.id.timestamp_text;
            TextView firstValueText = (TextView) com.bumptech.glide.d_2.k(v, R.id.timestamp_text);
            if (firstValueText == null) {
                break lookup;
            }
            missingId = R.id.second_value_text;
            TextView secondValueText = (TextView) com.bumptech.glide.d_2.k(v, R.id.second_value_text);
            if (secondValueText == null) {
                break lookup;
            }
            missingId = R.id.edit_button;
            ImageButton editButton = (ImageButton) com.bumptech.glide.d_2.k(v, R.id.edit_button);
            if (editButton == null) {
                break lookup;
            }
            missingId = R.id.notes_header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) com.bumptech.glide.d_2.k(v, R.id.notes_header_layout);
            if (headerLayout == null) {
                break lookup;
            }
            missingId = R.id.add_area;
            View addArea = com.bumptech.glide.d_2.k(v, R.id.add_area);
            if (addArea == null) {
                break lookup;
            }
            missingId = R.id.third_value_text;
            TextView thirdValueText = (TextView) com.bumptech.glide.d_2.k(v, R.id.third_value_text);
            if (thirdValueText == null) {
                break lookup;
            }
            missingId = R.id.third_value_label;
            if ((TextView) com.bumptech.glide.d_2.k(v, R.id.third_value_label) == null) {
                break lookup;
            }
            missingId = R.id.notes_divider;
            if (com.bumptech.glide.d_2.k(v, R.id.notes_divider) == null) {
                break lookup;
            }
            missingId = R.id.fourth_value_text;
            TextView fourthValueText = (TextView) com.bumptech.glide.d_2.k(v, R.id.fourth_value_text);
            if (fourthValueText == null) {
                break lookup;
            }
            missingId = R.id.fifth_value_text;
            TextView fifthValueText = (TextView) com.bumptech.glide.d_2.k(v, R.id.fifth_value_text);
            if (fifthValueText == null) {
                break lookup;
            }
            missingId = R.id.second_input;
            TextInputEditText secondInput = (TextInputEditText) com.bumptech.glide.d_2.k(v, R.id.second_input);
            if (secondInput == null) {
                break lookup;
            }
            missingId = R.id.second_input_layout;
            if ((TextInputLayout) com.bumptech.glide.d_2.k(v, R.id.second_input_layout) == null) {
                break lookup;
            }
            missingId = R.id.subtitle_label;
            if ((TextView) com.bumptech.glide.d_2.k(v, R.id.subtitle_label) == null) {
                break lookup;
            }
            missingId = R.id.values_barrier;
            if ((Barrier) com.bumptech.glide.d_2.k(v, R.id.values_barrier) == null) {
                break lookup;
            }
            missingId = R.id.delete_text;
            TextView deleteText = (TextView) com.bumptech.glide.d_2.k(v, R.id.delete_text);
            if (deleteText == null) {
                break lookup;
            }
            // The inflated root itself is cast here, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            NestedScrollView scrollView = (NestedScrollView) v;
            missingId = R.id.notes_input;
            TextInputEditText notesInput = (TextInputEditText) com.bumptech.glide.d_2.k(v, R.id.notes_input);
            if (notesInput == null) {
                break lookup;
            }
            missingId = R.id.notes_input_layout;
            if ((TextInputLayout) com.bumptech.glide.d_2.k(v, R.id.notes_input_layout) == null) {
                break lookup;
            }
            missingId = R.id.notes_label;
            if ((TextView) com.bumptech.glide.d_2.k(v, R.id.notes_label) == null) {
                break lookup;
            }
            missingId = R.id.photo_list;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.k(v, R.id.photo_list);
            if (recyclerView == null) {
                break lookup;
            }
            missingId = R.id.photo_list_title;
            if ((TextView) com.bumptech.glide.d_2.k(v, R.id.photo_list_title) == null) {
                break lookup;
            }
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) com.bumptech.glide.d_2.k(v, R.id.progress_bar);
            if (progressBar == null) {
                break lookup;
            }
            missingId = R.id.first_double_text;
            DoubleTextView firstDoubleText = (DoubleTextView) com.bumptech.glide.d_2.k(v, R.id.first_double_text);
            if (firstDoubleText == null) {
                break lookup;
            }
            missingId = R.id.second_double_text;
            DoubleTextView secondDoubleText = (DoubleTextView) com.bumptech.glide.d_2.k(v, R.id.second_double_text);
            if (secondDoubleText == null) {
                break lookup;
            }
            missingId = R.id.third_double_text;
            DoubleTextView thirdDoubleText = (DoubleTextView) com.bumptech.glide.d_2.k(v, R.id.third_double_text);
            if (thirdDoubleText == null) {
                break lookup;
            }
            missingId = R.id.values_group;
            Group valuesGroup = (Group) com.bumptech.glide.d_2.k(v, R.id.values_group);
            if (valuesGroup == null) {
                break lookup;
            }
            missingId = R.id.notes_hint_text;
            if ((TextView) com.bumptech.glide.d_2.k(v, R.id.notes_hint_text) == null) {
                break lookup;
            }
            // The root is passed twice: once as the binding's root and once as its scroll view.
            binding = new CaptureNotesBinding(scrollView, firstInput, firstValueText, secondValueText,
                    editButton, headerLayout, addArea, thirdValueText, fourthValueText,
                    fifthValueText, secondInput, deleteText, scrollView, notesInput,
                    recyclerView, progressBar, firstDoubleText, secondDoubleText, thirdDoubleText,
                    valuesGroup);
            return scrollView;
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Tells MainActivity that the destination recorded in onViewCreated is hidden, then drops the
     * binding. Any later code that reads binding sees null.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ((MainActivity)getActivity()).onDestinationHidden(this.destinationId);
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // MainActivity is told about a destination only when the nav controller reports a current
        // one.
        NavDestination result = NavHostFragment.findNavController(this).getCurrentDestination();
        if(result != null) {
            destinationId = result.getId();
            ((MainActivity)getActivity()).onDestinationShown(destinationId);
        }
        // The adapter starts with an empty list, this fragment as listener, and the
        // no_files_to_display and tap_to_add strings.
        ArrayList<String> arrayList = new ArrayList<>();
        String emptyText = this.getString(R.string.no_files_to_display);
        String addText = this.getString(R.string.tap_to_add);
        this.adapter = new LimitedListAdapter(arrayList, this, emptyText, addText);
        // Three-column grid, in which spanSizeLookup decides how many columns each cell spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        layoutManager.setSpanSizeLookup(this.spanSizeLookup);
        this.binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView = this.binding.recyclerView;
        int spacing = this.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        GridSpacingDecoration decoration = new GridSpacingDecoration(spacing);
        recyclerView.addItemDecoration(decoration);
        this.binding.recyclerView.setAdapter(this.adapter);
        // resetActionMode and the observers come after setAdapter, so adapter and binding are
        // already set when they run.
        this.resetActionMode();
        this.observeViewModel();
        this.viewModel.currentMeasurement.e(this.getViewLifecycleOwner(), new ObserverSwitch(this, 0));
        this.binding.addArea.setOnClickListener(this.addClickListener);
        this.binding.deleteText.setOnClickListener(this.deleteClickListener);
        this.binding.editButton.setOnClickListener(this.editClickListener);
        this.binding.notesInput.setOnTouchListener(new ParentTouchInterceptListener());
    }

}
