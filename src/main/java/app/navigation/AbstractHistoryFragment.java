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
 * Base for screens that show a three-column grid of the current record's files. Subclasses supply
 * selection mode, action-mode reset and opening a file. The bottom-sheet choices are handled in
 * onDeviceSelected.
 */
public abstract class AbstractHistoryFragment extends Fragment implements DeviceAddressCallback, SelectionListener {
    public BaseMeasurementViewModel viewModel;
    public double longitude;
    public double latitude;
    public final ItemViewTypeResolver spanSizeLookup = new ItemViewTypeResolver(this, 3);
    public final ClickHandler addClickListener = new ClickHandler(this, 24);
    public final OptionsDialogClickListener editClickListener = new OptionsDialogClickListener(this);
    public final OpenMapClickListener deleteClickListener = new OpenMapClickListener(this);
    public CaptureNotesBinding binding;
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. Registering later, for example in a click handler, throws
     * IllegalStateException.
     */
    public final ActivityResultLauncher imagePickerLauncher = registerForActivityResult(new androidx.fragment.app.g0_2(1), new PickResultListener(this));
    public LimitedListAdapter adapter;
    /**
     * Set by onSelected when a file tile is tapped. Read by the view and remove choices in
     * onDeviceSelected.
     */
    public String selectedItem;
    /**
     * Taken from the navigation result in onViewCreated and stays 0 when there is none.
     * onDestroyView reports it to the activity either way.
     */
    public int destinationId;

    /**
     * getViewLifecycleOwner throws when no view exists, so call this only between onCreateView and
     * onDestroyView.
     */
    public void observeViewModel() {
        this.viewModel.selectedItems.e(this.getViewLifecycleOwner(), new ObserverSwitch(this, 1));
        this.viewModel.resultLiveData.e(this.getViewLifecycleOwner(), new ObserverSwitch(this, 2));
    }
    public abstract void resetActionMode();
    public abstract void enterSelectionMode();
    public abstract void openItem(String filePath);

    @Override
    public final void onDeviceSelected(String deviceId) {
        BaseMeasurementViewModel vm = this.viewModel;
        if(deviceId.equals(this.getString(R.string.remove_tag))) {
            // This branch and the next are a no-op when there is no current record.
            LocationRecord record = (LocationRecord) vm.currentMeasurement.d();
            if (record != null) {
                record.setCity("");
                vm.applyEdit(record);
            }
            return;
        }
        if(deviceId.equals(this.getString(R.string.edit_coordinates))) {
            LocationRecord record = (LocationRecord) vm.currentMeasurement.d();
            if (record != null) {
                record.setLatitude(0.0);
                record.setLongitude(0.0);
                vm.applyEdit(record);
            }
            return;
        }
        if(deviceId.equals(this.getString(R.string.edit_tags))) {
            vm.updateLocation("", 0.0, 0.0, false);
            return;
        }
        if(deviceId.equals(this.getString(R.string.add_photo))) {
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
        // Both file choices act on selectedItem, so they rely on onSelected having run for the
        // tapped tile.
        if(deviceId.equals(this.getString(R.string.view_title))) {
            item = this.selectedItem;
            this.openItem(item);
            return;
        }

        if(deviceId.equals(this.getString(R.string.remove_title))) {
            item = this.selectedItem;
            // The file is removed from both the view model and the adapter's list. The scroll is
            // posted so it runs after this call returns, not inside it.
            this.viewModel.removeSelection(item);
            this.adapter.removeItem(item);
            this.binding.scrollView.post(new ScrollToBottomRunnable(this, 0));
        }

    }

    @Override
    public final void onSelected(int position, String id) {
        BottomSheetOptionsFragment dialog;
        // The last position is the add tile and gets the multi-select and add-photo sheet; any
        // other position is a file. Icon entries match labels by index.
        if(position == adapter.items.size() - 1) {
            dialog = BottomSheetOptionsFragment.newInstance(this, getString(R.string.select_multiple), getString(R.string.add_photo), getString(R.string.cancel));
            int[] icons = new int[]{R.drawable.ic_check, R.drawable.ic_add_photo, R.drawable.ic_cancel};
            dialog.icons = icons;
            dialog.show(this.getParentFragmentManager(), "e");
        }else {
            this.selectedItem = id;
            dialog = BottomSheetOptionsFragment.newInstance(this, this.getString(R.string.view_title), this.getString(R.string.remove_title), this.getString(R.string.cancel));
            int[] icons = new int[]{R.drawable.ic_open, R.drawable.ic_delete, R.drawable.ic_cancel};
            dialog.icons = icons;
            // Colours follow the label order; only the remove entry differs.
            int[] colors = new int[]{R.color.white, R.color.accent, R.color.white};
            dialog.colors = colors;
            dialog.show(this.getParentFragmentManager(), "e");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root must be a NestedScrollView, since it is cast and returned below.
        View v = inflater.inflate(R.layout.frag_capture_notes, container, false);
        // Look up every required child view in order; the first one missing is reported below.
        int missingId;
        // Each check assigns missingId before its lookup, so a break leaves it naming that view.
        // Some views are only checked and are not stored in the binding.
        lookup:
        {
            missingId = 2131362032;
            if ((TextView) com.bumptech.glide.d_2.k(v, 2131362032) == null) {
                break lookup;
            }
            missingId = 2131362033;
            TextInputEditText firstInput = (TextInputEditText) com.bumptech.glide.d_2.k(v, 2131362033);
            if (firstInput == null) {
                break lookup;
            }
            missingId = 2131362034;
            if ((TextInputLayout) com.bumptech.glide.d_2.k(v, 2131362034) == null) {
                break lookup;
            }
            missingId = 2131362035;
            if ((TextView) com.bumptech.glide.d_2.k(v, 2131362035) == null) {
                break lookup;
            }
            missingId = 2131362038;
            TextView firstValueText = (TextView) com.bumptech.glide.d_2.k(v, 2131362038);
            if (firstValueText == null) {
                break lookup;
            }
            missingId = 2131362037;
            TextView secondValueText = (TextView) com.bumptech.glide.d_2.k(v, 2131362037);
            if (secondValueText == null) {
                break lookup;
            }
            missingId = 2131362166;
            ImageButton editButton = (ImageButton) com.bumptech.glide.d_2.k(v, 2131362166);
            if (editButton == null) {
                break lookup;
            }
            missingId = 2131362180;
            ConstraintLayout headerLayout = (ConstraintLayout) com.bumptech.glide.d_2.k(v, 2131362180);
            if (headerLayout == null) {
                break lookup;
            }
            missingId = 2131362390;
            View addArea = com.bumptech.glide.d_2.k(v, 2131362390);
            if (addArea == null) {
                break lookup;
            }
            missingId = 2131362391;
            TextView thirdValueText = (TextView) com.bumptech.glide.d_2.k(v, 2131362391);
            if (thirdValueText == null) {
                break lookup;
            }
            missingId = 2131362398;
            if ((TextView) com.bumptech.glide.d_2.k(v, 2131362398) == null) {
                break lookup;
            }
            missingId = 2131362515;
            if (com.bumptech.glide.d_2.k(v, 2131362515) == null) {
                break lookup;
            }
            missingId = 2131362555;
            TextView fourthValueText = (TextView) com.bumptech.glide.d_2.k(v, 2131362555);
            if (fourthValueText == null) {
                break lookup;
            }
            missingId = 2131362556;
            TextView fifthValueText = (TextView) com.bumptech.glide.d_2.k(v, 2131362556);
            if (fifthValueText == null) {
                break lookup;
            }
            missingId = 2131362557;
            TextInputEditText secondInput = (TextInputEditText) com.bumptech.glide.d_2.k(v, 2131362557);
            if (secondInput == null) {
                break lookup;
            }
            missingId = 2131362558;
            if ((TextInputLayout) com.bumptech.glide.d_2.k(v, 2131362558) == null) {
                break lookup;
            }
            missingId = 2131362559;
            if ((TextView) com.bumptech.glide.d_2.k(v, 2131362559) == null) {
                break lookup;
            }
            missingId = 2131362560;
            if ((Barrier) com.bumptech.glide.d_2.k(v, 2131362560) == null) {
                break lookup;
            }
            missingId = 2131362603;
            TextView deleteText = (TextView) com.bumptech.glide.d_2.k(v, 2131362603);
            if (deleteText == null) {
                break lookup;
            }
            NestedScrollView scrollView = (NestedScrollView) v;
            missingId = 2131362743;
            TextInputEditText notesInput = (TextInputEditText) com.bumptech.glide.d_2.k(v, 2131362743);
            if (notesInput == null) {
                break lookup;
            }
            missingId = 2131362744;
            if ((TextInputLayout) com.bumptech.glide.d_2.k(v, 2131362744) == null) {
                break lookup;
            }
            missingId = 2131362745;
            if ((TextView) com.bumptech.glide.d_2.k(v, 2131362745) == null) {
                break lookup;
            }
            missingId = 2131362812;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.k(v, 2131362812);
            if (recyclerView == null) {
                break lookup;
            }
            missingId = 2131362813;
            if ((TextView) com.bumptech.glide.d_2.k(v, 2131362813) == null) {
                break lookup;
            }
            missingId = 2131362848;
            ProgressBar progressBar = (ProgressBar) com.bumptech.glide.d_2.k(v, 2131362848);
            if (progressBar == null) {
                break lookup;
            }
            missingId = 2131362981;
            DoubleTextView firstDoubleText = (DoubleTextView) com.bumptech.glide.d_2.k(v, 2131362981);
            if (firstDoubleText == null) {
                break lookup;
            }
            missingId = 2131362983;
            DoubleTextView secondDoubleText = (DoubleTextView) com.bumptech.glide.d_2.k(v, 2131362983);
            if (secondDoubleText == null) {
                break lookup;
            }
            missingId = 2131362985;
            DoubleTextView thirdDoubleText = (DoubleTextView) com.bumptech.glide.d_2.k(v, 2131362985);
            if (thirdDoubleText == null) {
                break lookup;
            }
            missingId = 2131362986;
            Group valuesGroup = (Group) com.bumptech.glide.d_2.k(v, 2131362986);
            if (valuesGroup == null) {
                break lookup;
            }
            missingId = 2131363122;
            if ((TextView) com.bumptech.glide.d_2.k(v, 2131363122) == null) {
                break lookup;
            }
            // scrollView fills two slots: the binding's root and its scrollView field.
            binding = new CaptureNotesBinding(scrollView, firstInput, firstValueText, secondValueText,
                    editButton, headerLayout, addArea, thirdValueText, fourthValueText,
                    fifthValueText, secondInput, deleteText, scrollView, notesInput,
                    recyclerView, progressBar, firstDoubleText, secondDoubleText, thirdDoubleText,
                    valuesGroup);
            return scrollView;
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The activity must be a MainActivity. It is told the same destinationId it got in
        // onViewCreated, even when no result set it. binding is cleared last so the destroyed
        // views are not held.
        super.onDestroyView();
        ((MainActivity)getActivity()).onDestinationHidden(this.destinationId);
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only a non-null result updates destinationId and notifies the activity.
        NavDestination result = NavHostFragment.findNavController(this).getCurrentDestination();
        if(result != null) {
            destinationId = result.getId();
            ((MainActivity)getActivity()).onDestinationShown(destinationId);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        String emptyText = this.getString(R.string.no_files_to_display);
        String addText = this.getString(R.string.tap_to_add);
        this.adapter = new LimitedListAdapter(arrayList, this, emptyText, addText);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3);
        layoutManager.setSpanSizeLookup(this.spanSizeLookup);
        this.binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView recyclerView = this.binding.recyclerView;
        int spacing = this.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        GridSpacingDecoration decoration = new GridSpacingDecoration(spacing);
        recyclerView.addItemDecoration(decoration);
        this.binding.recyclerView.setAdapter(this.adapter);
        // Everything here relies on the binding that onCreateView sets. A subclass overriding this
        // method must call super, or the adapter, grid and observers are never set up.
        this.resetActionMode();
        this.observeViewModel();
        this.viewModel.currentMeasurement.e(this.getViewLifecycleOwner(), new ObserverSwitch(this, 0));
        this.binding.addArea.setOnClickListener(this.addClickListener);
        this.binding.deleteText.setOnClickListener(this.deleteClickListener);
        this.binding.editButton.setOnClickListener(this.editClickListener);
        this.binding.notesInput.setOnTouchListener(new ParentTouchInterceptListener());
    }

}
