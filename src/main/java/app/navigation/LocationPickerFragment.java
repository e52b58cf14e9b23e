/*
 * Runs a full-screen dialog where the user picks an address: from saved entries, from place
 * suggestions while typing, or from the device's current position. onCreate registers the
 * permission launcher and opens a Realm handle. onCreateView builds the binding, and onViewCreated
 * loads the saved addresses and wires up the search box, location button and toolbar. onResume
 * either fetches a single fused location fix or asks for permissions, and the answer comes back
 * through onActivityResult. The choice leaves through sendResult as a fragment result keyed
 * get_location_req, and the static instance field tracks the open dialog so that show can replace
 * an earlier one.
 */
package app.navigation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LocationPickerBinding;
import app.camera.MultiModeTask;
import app.data.realm.DataListBase;
import app.model.realm.ListHolderRecord;
import app.viewmodel.AddressLookupCallback;
import app.alerts.ExtractorFunction;
import app.camera2.ToolbarActivity;
import alerts.PlacesAutoCompleteAdapter;
import alerts.SelectableStringAdapter;
import javax.inject.Provider;
import repository.RealmRepository;
import scroller.TouchListener;
import logging.AppLog;
import ui.ItemClickCallback;
import androidx.core.location.LocationManagerCompat;

import com.bumptech.glide.d_2;
import com.dalbelix.kdex.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputLayout;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AlertDialogs;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.NotificationPermissions;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationPickerFragment extends DialogFragment implements ItemClickCallback, ActivityResultCallback {

    /**
     * Exactly two entries. onActivityResult walks indices 0 and 1 and treats a grant of either one
     * as enough to fetch a location.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Holds the dialog opened by show. sendResult and onDestroy set it back to null.
     */
    public static LocationPickerFragment instance = null;

    /**
     * Passed to the location-services dialog in fetchLocation. Its buttons either open system
     * settings or put the picker into its error state.
     */
    public final PermissionRationaleListener gpsSettingsListener = new PermissionRationaleListener(this);

    public LocationPickerBinding binding;
    public ActivityResultLauncher permissionLauncher;
    public SelectableStringAdapter addressAdapter;
    public FusedLocationProviderClient fusedLocationClient;

    public Geocoder geocoder;

    /**
     * Created in onCreate. Its target carries the Realm handle used for saved addresses, and
     * onDestroy closes that handle.
     */
    public MultiModeTask realmHolder;

    /**
     * Both start at 0, and the shown code here only reads them when it builds a result.
     */
    public double latitude;
    public double longitude;
    /**
     * Read by MenuActionHandler: when true, the save action takes the address text shown in the
     * dialog.
     */
    public boolean hasTextInput;
    /**
     * Set after the first permission request, so onResume asks only once per fragment instance.
     */
    public boolean permissionRequested;
    /**
     * Receives the one-shot location update requested in fetchLocation. onDestroyView removes it
     * from the fused client and then sets it to null.
     */
    public AddressLookupCallback locationCallback = new AddressLookupCallback(this, 1);

    /**
     * Dismisses any dialog still tracked in instance before showing a new one under tag T, so at
     * most one picker is tracked at a time.
     */
    public static void show(FragmentManager fm) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
        instance = new LocationPickerFragment();
        instance.show(fm, "T");
    }

    /**
     * The use-coordinates switch state is read now and sent along with the values. The bundle keys
     * must match the ones PickResultListener reads.
     */
    public final void sendResult(String address, double latitude, double longitude) {
        boolean useLonLat = binding.useLonLatSwitch.isChecked();
        Object[] objArr = {latitude, longitude};
        AppLog.tree.debug(
                "Sending results: latitude: %s, longitude: %s",
                objArr
        );

        Bundle result = new Bundle();
        result.putString("Address", address);
        result.putDouble("Latitude", latitude);
        result.putDouble("Longitude", longitude);
        result.putBoolean("UseLonLat", useLonLat);
        // Posting on the activity's fragment manager lets a listener registered there for
        // get_location_req receive the result. The dialog then closes and the static reference is
        // dropped.
        getActivity().getSupportFragmentManager().setFragmentResult("get_location_req", result);
        dismiss();
        instance = null;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Provider dataRepository = (Provider) BaseApplication.component.appPreferencesManagerProvider;
        AppPreferencesManager preferences = (AppPreferencesManager) dataRepository.get();

        // Registration has to happen while the fragment is being created. The launcher is later
        // launched from onResume with LOCATION_PERMISSIONS and reports back to onActivityResult on
        // this fragment.
        permissionLauncher = registerForActivityResult(new androidx.fragment.app.g0_2(2), this);

        // Style 0 is DialogFragment.STYLE_NORMAL, combined here with the full-screen dialog theme.
        // onStart then stretches the window to fill the screen.
        setStyle(0, R.style.full_screen_dialog_theme);

        // Without this call, the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true);

        geocoder = new Geocoder(getContext(), Locale.getDefault());

        // The Realm instance is stored on the holder's target, so onViewCreated, onDestroy and
        // MenuActionHandler all reach it through realmHolder.
        realmHolder = new MultiModeTask(15);
        RealmRepository repository = (DataListBase) realmHolder.target;
        repository.realm = io.realm.N_2.V();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so only the picker's menu shows.
        menu.clear();
        inflater.inflate(R.menu.location_picker_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_location_picker, container, false);
        // Lookups run in a fixed order, with id set to the view being checked. The first null
        // stops the chain and its id is reported below. Views such as the divider, toolbar, titles
        // and progress bar are only checked for presence and are not kept in the binding.
        int id = R.id.search_input_layout;
        if ((TextInputLayout) d_2.k(view, R.id.search_input_layout) != null) {
            id = R.id.leading_icon;
            ImageView addressIcon = (ImageView) d_2.k(view, R.id.leading_icon);
            if (addressIcon != null) {
                id = R.id.saved_count_text;
                TextView savedCountText = (TextView) d_2.k(view, R.id.saved_count_text);
                if (savedCountText != null) {
                    id = R.id.section_divider;
                    if (d_2.k(view, R.id.section_divider) != null) {
                        id = R.id.location_button_label;
                        if ((TextView) d_2.k(view, R.id.location_button_label) != null) {
                            id = R.id.location_button;
                            ConstraintLayout locationButton = (ConstraintLayout) d_2.k(view, R.id.location_button);
                            if (locationButton != null) {
                                id = R.id.address_text;
                                TextView addressText = (TextView) d_2.k(view, R.id.address_text);
                                if (addressText != null) {
                                    // The root is the inflated view itself cast to
                                    // ConstraintLayout, so the layout's root element must be of
                                    // that type.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    if ((Toolbar) d_2.k(view, R.id.location_toolbar) != null) {
                                        ImageView errorIcon = (ImageView) d_2.k(view, R.id.error_icon);
                                        if (errorIcon != null) {
                                            if ((ConstraintLayout) d_2.k(view, R.id.hint_layout) != null) {
                                                TextView hintText = (TextView) d_2.k(view, R.id.hint_text);
                                                if (hintText != null) {
                                                    AutoCompleteTextView searchInput = (AutoCompleteTextView) d_2.k(view, R.id.search_input);
                                                    if (searchInput != null) {
                                                        RecyclerView savedAddressesList = (RecyclerView) d_2.k(view, R.id.saved_addresses_list);
                                                        if (savedAddressesList != null) {
                                                            ConstraintLayout savedAddressesLayout = (ConstraintLayout) d_2.k(view, R.id.saved_addresses_layout);
                                                            if (savedAddressesLayout != null) {
                                                                if ((TextView) d_2.k(view, R.id.saved_addresses_title) != null) {
                                                                    if ((ProgressBar) d_2.k(view, R.id.fetching_progress) != null) {
                                                                        ConstraintLayout fetchingLayout = (ConstraintLayout) d_2.k(view, R.id.fetching_layout);
                                                                        if (fetchingLayout != null) {
                                                                            if ((TextView) d_2.k(view, R.id.fetching_text) != null) {
                                                                                SwitchCompat useLonLatSwitch = (SwitchCompat) d_2.k(view, R.id.use_coordinates_switch);
                                                                                if (useLonLatSwitch != null) {
                                                                                    if ((TextView) d_2.k(view, R.id.use_coordinates_label) != null) {
                                                                                        // Built only after every required view has been
                                                                                        // found. Later methods reach views solely through
                                                                                        // this binding.
                                                                                        binding = new LocationPickerBinding(root, addressIcon, savedCountText, locationButton,
                                                                                                addressText, errorIcon, hintText, searchInput, savedAddressesList,
                                                                                                savedAddressesLayout, fetchingLayout, useLonLatSwitch);
                                                                                        return root;
                                                                                    }
                                                                                    id = R.id.use_coordinates_label;
                                                                                } else {
                                                                                    id = R.id.use_coordinates_switch;
                                                                                }
                                                                            } else {
                                                                                id = R.id.fetching_text;
                                                                            }
                                                                        } else {
                                                                            id = R.id.fetching_layout;
                                                                        }
                                                                    } else {
                                                                        id = R.id.fetching_progress;
                                                                    }
                                                                } else {
                                                                    id = R.id.saved_addresses_title;
                                                                }
                                                            } else {
                                                                id = R.id.saved_addresses_layout;
                                                            }
                                                        } else {
                                                            id = R.id.saved_addresses_list;
                                                        }
                                                    } else {
                                                        id = R.id.search_input;
                                                    }
                                                } else {
                                                    id = R.id.hint_text;
                                                }
                                            } else {
                                                id = R.id.hint_layout;
                                            }
                                        } else {
                                            id = R.id.error_icon;
                                        }
                                    } else {
                                        id = R.id.location_toolbar;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without fetching_text ends with id set to R.id.fetching_text, and
        // that view's full resource name goes into the exception.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.setOnTouchListener(new TouchListener(this, 2));

        // Reads the first stored ListHolderRecord from the Realm opened in onCreate.
        ListHolderRecord savedList = (ListHolderRecord) ((io.realm.N_2) ((DataListBase) realmHolder.target).realm)
                .b0(ListHolderRecord.class).l();
        List dataList = new ArrayList<>();

        // The list stays empty when no record exists or the check on it fails; otherwise the
        // record's items are used.
        if (null != savedList && io.realm.m0.h(savedList)) {
            dataList = savedList.getItems();
        }

        // Each saved item is mapped through ExtractorFunction(18) into the list that the adapter
        // shows and that MenuActionHandler reads by selected position.
        dataList = (List) Collection$_EL.stream(dataList)
                .map(new ExtractorFunction(18))
                .collect(Collectors.toList());

        addressAdapter = new SelectableStringAdapter(dataList, this);

        binding.savedAddressesList.setAdapter(addressAdapter);

        // With saved entries, for example three, the count string is formatted with 3 and the
        // section is shown. With none, the whole section is removed from the layout.
        if (addressAdapter.items.size() > 0) {
            String format_address = String.format(getString(R.string.saved_addresses_count),
                                                   addressAdapter.items.size());

            binding.savedCountText.setText(format_address);
            binding.savedCountText.setOnClickListener(new DeviceListClickListener(this, 0));

            binding.savedAddressesLayout.setVisibility(View.VISIBLE);
        } else {
            binding.savedAddressesLayout.setVisibility(View.GONE);
        }


        // Suggestions start appearing after a single typed character.
        binding.searchInput.setThreshold(1);
        Context context = getContext();
        PlacesAutoCompleteAdapter autocompleteadapter = new PlacesAutoCompleteAdapter(context);

        binding.searchInput.setAdapter(autocompleteadapter);
        binding.searchInput.setOnItemClickListener(new AutocompleteItemClickListener(this));
        binding.searchInput.setOnEditorActionListener(
                new SearchEditorActionListener(this));

        binding.searchInput.setDropDownVerticalOffset(5);

        LocationManager locationManager = (LocationManager) (getActivity().getSystemService(Context.LOCATION_SERVICE));

        // Initialize the fused location provider client
        FragmentActivity activity = getActivity();
        // Creating the client here means onDestroyView can remove updates even if fetchLocation
        // never ran.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);

        binding.locationButton.setOnClickListener(new DeviceListClickListener(this, 1));

        // The activity must be a ToolbarActivity or these casts throw. The toolbar becomes the
        // activity's action bar, with an up button.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.location_toolbar);
        ((ToolbarActivity) getActivity()).setSupportActionBar(toolbar);
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new DeviceListClickListener(this, 2));
        // Menu clicks, including save, go to MenuActionHandler.
        toolbar.setOnMenuItemClickListener(new MenuActionHandler(this));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the launcher registered in onCreate, then closes the Realm opened there if
        // it exists.
        permissionLauncher.unregister();

        io.realm.e_2 realm = (io.realm.N_2) ((DataListBase) realmHolder.target).realm;
        if (realm != null) {
            realm.close();
        }

        instance = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        FusedLocationProviderClient fused_location_client = fusedLocationClient;
        // Stops any pending update before the callback is dropped, so no location arrives after
        // the view and binding are gone.
        fused_location_client.removeLocationUpdates(locationCallback);

        binding = null;
        locationCallback = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, including after the permission dialog or the settings screen
        // closes. If permissions are held, a fresh fix is requested; if not, the request is
        // launched only the first time.
        if (NotificationPermissions.hasAllPermissions(
                getContext(),
                LOCATION_PERMISSIONS
        )) {
            fetchLocation();
        } else if (!permissionRequested) {
            permissionLauncher.launch(LOCATION_PERMISSIONS);
            permissionRequested = true;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setWindowAnimations(R.style.dialog_window_animation);
        }
    }


    public final void fetchLocation() {
        Object[] objArr = new Object[0];
        AppLog.tree.debug("Get location()", objArr);

        // When device location is switched off, the user is asked to enable it instead of a fix
        // being requested. gpsSettingsListener handles the answer.
        if (!LocationManagerCompat.isLocationEnabled((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE))) {
            AppLog.tree.debug("Location enable is required.");
            String title = getString(R.string.location_services_title);
            String single_loc = getString(R.string.location_services_message);
            String question = getString(R.string.action_yes);
            String txt_ok = getString(R.string.action_not_now);

            AlertDialogs.showConfirmDialog(getContext(), title, single_loc, question, txt_ok, gpsSettingsListener, -1);
        } else {
            // Swaps the location button for the fetching indicator; showLocationButton reverses
            // this.
            binding.locationButton.setVisibility(View.GONE);
            binding.fetchingLayout.setVisibility(View.VISIBLE);

            AppLog.tree.debug("Getting fused location...");

            LocationRequest request = new LocationRequest();

            // 100 is the high-accuracy priority. Together with interval 0 and a single update,
            // this asks for one fix as soon as possible.
            request.setPriority(100);
            request.setInterval(0);
            request.setNumUpdates(1);

            FragmentActivity activity = getActivity();
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);

            // Updates are delivered to locationCallback on the looper of the calling thread.
            fusedLocationClient.requestLocationUpdates(
                    request,
                    locationCallback,
                    Looper.myLooper()
            );
        }
    }

    /**
     * Shows the no-address message in red, with a pin icon at the start of the text spaced by the
     * address_icon_margin dimension.
     */
    public final void showNoAddress() {
        binding.addressText.setText(getString(R.string.location_no_address));
        binding.addressText.setTextColor(getResources().getColor(R.color.error_red));

        Drawable loc_drawable = ResourcesCompat.getDrawable(
                getResources(),
                R.drawable.ic_location_pin,
                null
        );

        binding.addressText.setCompoundDrawablesRelativeWithIntrinsicBounds(loc_drawable, null, null, null);
        float margin = getResources().getDimension(R.dimen.address_icon_margin);
        binding.addressText.setCompoundDrawablePadding((int) margin);
    }

    public final void showLocationButton() {
        binding.locationButton.setVisibility(View.VISIBLE);
        binding.fetchingLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the error icon. Tapping it displays the given message in a notice dialog through
     * RetryClickListener.
     */
    public final void showErrorAction(String error_messsage) {
        binding.errorIcon.setVisibility(View.VISIBLE);
        binding.errorIcon.setOnClickListener(new RetryClickListener(this, error_messsage));
    }


    @Override
    public final void onActivityResult(Object permissionResults) {
        // The result maps each requested permission to whether it was granted. Permissions missing
        // from the map are skipped.
        Map<String, Boolean> permissionResultsMap = (Map<String, Boolean>) permissionResults;

        String[] permissions = LOCATION_PERMISSIONS;
        // Each explicitly denied permission sets the error state. For example, if fine is denied
        // and coarse is granted, the error state is shown once and the code below still fetches,
        // because coarse was granted.
        for (int index = 0; index < 2; index++) {

            if (permissionResultsMap.get(permissions[index]) != null &&
                    !(Boolean) permissionResultsMap.get(permissions[index])) {
                AppLog.tree.debug("Location permissions denied", new Object[0]);

                showLocationButton();
                showNoAddress();
                showErrorAction(getString(R.string.location_permission_needed));
            }
        }

        // Either location permission is enough; with neither, no location is requested.
        if (!Boolean.TRUE.equals(permissionResultsMap.get(permissions[0]))
                && !Boolean.TRUE.equals(permissionResultsMap.get(permissions[1]))) {
            return;
        }

        AppLog.tree.debug("Location permissions granted", new Object[0]);
        fetchLocation();
    }
}
