/*
 * Base class for a history screen with a toolbar, tabs and a ViewPager2. onCreateView builds a
 * HistoryBinding, and setupToolbar installs the toolbar as the activity's action bar and captures
 * its menu, whose start and stop items the two show helpers swap. It also holds an email launcher
 * whose results go to EmailSendCallback, hides the keyboard on pause, and can request a single
 * high-accuracy location fix for the view model. viewModel must be set before setupToolbar or
 * onCreateOptionsMenu run.
 */
package app.navigation;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.application.BaseApplication;

import app.analytics.AnalyticsTracker;
import binding.HistoryBinding;
import app.camera2.ToolbarActivity;
import javax.inject.Provider;
import app.notificationhistory.ClickHandler;
import app.model.realm.PreferenceRecord;
import androidx.activity.result.ActivityResultLauncher;
import app.viewmodel.BaseMeasurementViewModel;

public abstract class TabbedHistoryFragment extends Fragment implements DeviceAddressCallback {
    /**
     * Never assigned in this class; a subclass must set it before setupToolbar,
     * onCreateOptionsMenu or requestLocationUpdates use it.
     */
    public BaseMeasurementViewModel viewModel;
    /**
     * Set by setupToolbar and dereferenced by showStartMenuItem and showStopMenuItem.
     */
    public Menu menu;
    public boolean selectionMode;
    public Handler handler;
    public AnalyticsTracker presenter;
    /**
     * Registered in the initializer because registerForActivityResult must be called before the
     * fragment is started.
     */
    public final ActivityResultLauncher emailLauncher = registerForActivityResult(new androidx.fragment.app.g0_2(4), new EmailSendCallback(this));
    public HistoryBinding binding;

    @Override
    public void onDeviceSelected(String deviceId) {
    }
    /**
     * Does nothing when either argument is null, for example when no view has focus at pause time.
     */
    public static void hideKeyboard(FragmentActivity activity, View view) {
        if ((activity != null) && (view != null)) {
            // input_method is the value of Context.INPUT_METHOD_SERVICE.
            Object object = activity.getSystemService("input_method");
            ((InputMethodManager)object).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tracker from the application component's provider, so
        // BaseApplication.component must already be set.
        this.presenter = (AnalyticsTracker)((Provider)(BaseApplication.component).analyticsTrackerProvider).get();
        // The no-argument Handler binds to the current thread's looper, which in onCreate is the
        // main one.
        Handler handler = new Handler();
        this.handler = handler;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_history, menu);
        // The start and stop items change only once the record's location is loaded, and a null
        // dirty value counts as false. Both helpers read this.menu, so setupToolbar must run first
        // or they throw.
        if (this.viewModel.currentMeasurement.d() != null) {
            if (this.viewModel.dirty.d() != null && (Boolean) this.viewModel.dirty.d()) {
                this.showStartMenuItem();
            } else {
                this.showStopMenuItem();
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.history, container, false);
        // Look up every required child view in order; the first one missing is reported below.
        int missingId = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) com.bumptech.glide.d_2.k(root, R.id.progress_bar);
        if (progressBar != null) {
            missingId = R.id.history_tabs;
            TabLayout tabLayout = (TabLayout) com.bumptech.glide.d_2.k(root, R.id.history_tabs);
            if (tabLayout != null) {
                missingId = R.id.tabbed_history_toolbar;
                Toolbar toolbar = (Toolbar) com.bumptech.glide.d_2.k(root, R.id.tabbed_history_toolbar);
                if (toolbar != null) {
                    missingId = R.id.tabbed_history_pager;
                    ViewPager2 viewPager = (ViewPager2) com.bumptech.glide.d_2.k(root, R.id.tabbed_history_pager);
                    if (viewPager != null) {
                        // The inflated root becomes the binding's root, so the layout's top
                        // element must be a ConstraintLayout.
                        ConstraintLayout layout = (ConstraintLayout) root;
                        this.binding = new HistoryBinding(layout, progressBar, tabLayout, toolbar, viewPager);
                        return layout;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no destroyed views; binding stays null until the next
        // onCreateView.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // getCurrentFocus may return null, which hideKeyboard ignores.
        hideKeyboard(this.getActivity(), this.requireActivity().getCurrentFocus());
    }

    public final void requestLocationUpdates(boolean requestPermissions) {
        // Nothing happens unless the argument is true and a stored PreferenceRecord exists with
        // isCrashReports set.
        if (requestPermissions) {
            PreferenceRecord preferences = (PreferenceRecord) ((io.realm.N_2) this.viewModel.sessionManager.store.realm).b0(PreferenceRecord.class).l();
            if (preferences != null && preferences.isCrashReports()) {
                BaseMeasurementViewModel model = this.viewModel;
                LocationRequest request = new LocationRequest();
                // Priority 100 is high accuracy. With interval 0 and one update, the request asks
                // for a single fix sent to model.pageObserver.
                request.setPriority(100);
                request.setInterval(0L);
                request.setNumUpdates(1);
                Application application = model.getApplication();
                // Each call gets a new location client and stores it in model.analytics,
                // replacing any earlier one. Looper.myLooper() returns null on a thread without a
                // looper, so call this from one that has it.
                (model.analytics = LocationServices.getFusedLocationProviderClient(application)).requestLocationUpdates(request, model.pageObserver, Looper.myLooper());
            }
        }
    }

    public final void setupToolbar(Toolbar.OnMenuItemClickListener listener) {
        ((ToolbarActivity)this.requireActivity()).setSupportActionBar(this.binding.toolbar);
        ((ToolbarActivity)this.requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 25));
        this.binding.toolbar.setOnMenuItemClickListener(listener);
        // Order matters here: menu is captured before showStartMenuItem reads it, and setupMode
        // runs last with the view model's isEditing flag.
        this.menu = this.binding.toolbar.getMenu();
        this.showStartMenuItem();
        setupMode(this.viewModel.isEditing);

    }

    /** In setup (edit) mode the navigation icon shows progress instead of the up arrow. */
    public final void setupMode(boolean setupModeEnabled) {
        // False leaves the existing icon in place, so this method never switches back from the
        // progress icon.
        if (setupModeEnabled) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_progress);
            this.binding.toolbar.setNavigationIcon(drawable);
        }
    }

    public final void showStartMenuItem() {
        MenuItem startItem = this.menu.findItem(R.id.udiMenuItem);
        MenuItem stopItem = this.menu.findItem(R.id.exportMenuItem);
        // Acts only when the start item is hidden: start hidden and stop visible becomes start
        // visible and stop hidden. An already visible start item leaves the stop item untouched.
        if (!startItem.isVisible()) {
            startItem.setVisible(true);
            stopItem.setVisible(false);
        }

    }

    public final void showStopMenuItem() {
        MenuItem startItem = this.menu.findItem(R.id.udiMenuItem);
        MenuItem stopItem = this.menu.findItem(R.id.exportMenuItem);
        // Mirror of showStartMenuItem, acting only when the stop item is hidden.
        if (!stopItem.isVisible()) {
            stopItem.setVisible(true);
            startItem.setVisible(false);
        }
    }
}
