/*
 * Hosts every screen through one NavController and keeps the bottom menu's checked tab and
 * visibility in step with the shown destination. It also starts the process's alert sender and the
 * keep-alive service. Detail screens add their destination id to fullScreenDestinations through
 * the paired enter and exit methods, and updateBottomMenu reads that set. Scanning code asks
 * hasScanPermissions first; a missing permission launches the system request, and a full grant
 * restarts the scan. Error events posted by background work appear as toasts.
 */
package com.dalbelix.kdex.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.ble.ScanPermissionHost;
import app.ui.BaseActivity;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.DevicesFragment;
import com.dalbelix.kdex.service.AlertNotifier;
import com.dalbelix.kdex.service.KeepAliveService;
import com.dalbelix.kdex.service.SmtpConfig;
import com.dalbelix.kdex.service.TwilioCredentials;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.ErrorMessageEvent;
import listeners.OnMoreMenuItemClickedListener;
import module.AppModule;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

/**
 * The app's one activity: the screens of the navigation graph above a bottom menu (devices,
 * measurements, history, more). Detail screens register their destination while they are open;
 * the bottom menu is hidden while such a destination is shown. On first start the onboarding tour
 * is shown over the devices screen.
 */
public class MainActivity extends BaseActivity implements ScanPermissionHost, OnMoreMenuItemClickedListener {

    /** Asks for the permissions named in its argument; a full grant restarts the device scan. */
    public ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    public NavController navController;
    public BottomNavigationView bottomMenu;
    /** Destinations shown without the bottom menu. */
    public final Set<Integer> fullScreenDestinations = new HashSet<>();
    /**
     * Set when a request is launched and cleared in onPermissionsResult, so repeated checks while
     * the dialog is open don't stack requests.
     */
    private boolean permissionRequestPending;
    /** The process's alert sender; a recreated activity takes it over instead of starting another. */
    private static AlertNotifier alertNotifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // One NavHostFragment (in alarm_container) serves every host id the screens look up.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.alarm_container);
        navController = host.getNavController();
        Navigation.setViewNavController(findViewById(R.id.nav_host), navController);
        Navigation.setViewNavController(findViewById(R.id.nav_host_fragment), navController);

        bottomMenu = findViewById(R.id.bottom_menu);
        bottomMenu.setOnItemSelectedListener(this::onTabSelected);
        // Every navigation, including back presses and tab taps, re-marks the tab and re-evaluates
        // the menu's visibility.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> updateBottomMenu());

        startAlertNotifier();
        // Keeps the app and its device connections alive while it is in the background.
        startForegroundService(new Intent(this, KeepAliveService.class).setAction("START"));

        // savedInstanceState is null only on a fresh start, so a recreated activity doesn't push
        // onboarding again over a restored back stack.
        if (savedInstanceState == null && !AppModule.defaultPreferences(this).getBoolean("on_boarding_passed", false)) {
            navController.navigate(R.id.onBoardingFragment);
        }
    }

    /**
     * Starts the alert sender (BaseActivity.service) on its own thread, with the mail server and
     * SMS account from the settings; it stays registered for alert events until the app finishes.
     */
    private void startAlertNotifier() {
        // Reuse needs the sender both running and still registered with EventBus; otherwise a
        // fresh one replaces it.
        if (alertNotifier != null && alertNotifier.running && EventBus.getDefault().isRegistered(alertNotifier)) {
            // The sender is static and outlives activities, so it keeps the application context,
            // never an activity.
            alertNotifier.context = getApplicationContext();
            setService(alertNotifier);
            return;
        }
        if (alertNotifier != null) {
            alertNotifier.running = false;
        }
        SmtpConfig mail = new SmtpConfig();
        mail.host = getString(R.string.settings_smtp_host);
        mail.port = getResources().getInteger(R.integer.settings_smtp_port);
        mail.username = getString(R.string.settings_smtp_username);
        mail.password = getString(R.string.settings_smtp_password);
        mail.fromAddress = getString(R.string.settings_smtp_from);
        TwilioCredentials sms = new TwilioCredentials();
        sms.accountSid = getString(R.string.settings_sms_account);
        sms.authToken = getString(R.string.settings_sms_token);
        sms.fromNumber = getString(R.string.settings_sms_from);

        // The new sender is stored statically and handed to the base class before its thread
        // starts.
        AlertNotifier service = new AlertNotifier();
        service.context = getApplicationContext();
        service.sleepInterval = 1000;
        service.mailConfig = mail;
        service.smsConfig = sms;
        alertNotifier = service;
        setService(service);
        Thread thread = new Thread(service, "AlertNotifier");
        // A daemon thread does not by itself keep the process's JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to the default up handling when the nav controller has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    /** Menu items carry their destination's id, except stats, which opens the measurements (the graph around them). */
    private static int destinationOf(int itemId) {
        return itemId == R.id.stats ? R.id.multi_device_dashboard : itemId;
    }

    private boolean onTabSelected(MenuItem item) {
        // Single-top avoids stacking a second copy when a tab is tapped again. Popping back to the
        // start destination, which is kept, leaves only the start screen beneath each tab.
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestinationId(), false)
                .build();
        navController.navigate(destinationOf(item.getItemId()), null, options);
        // Returning true lets the view mark the tapped item as selected.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the activity is only being recreated, as on rotation, so the
        // keep-alive service survives configuration changes.
        if (isFinishing()) {
            stopService(new Intent(this, KeepAliveService.class));
        }
    }

    /** Marks the tab of the shown destination (or of a graph holding it) and shows or hides the menu. */
    private void updateBottomMenu() {
        NavDestination current = navController.getCurrentDestination();
        if (current == null) {
            return;
        }
        for (int i = 0; i < bottomMenu.getMenu().size(); i++) {
            MenuItem item = bottomMenu.getMenu().getItem(i);
            // Walks up the parent graphs, so a screen nested inside the multi_device_dashboard
            // graph still marks the stats tab.
            for (NavDestination d = current; d != null; d = d.getParent()) {
                if (d.getId() == destinationOf(item.getItemId())) {
                    item.setChecked(true);
                }
            }
        }
        // Visibility depends on the current destination's own id only, not on its parents.
        bottomMenu.setVisibility(fullScreenDestinations.contains(current.getId()) ? View.GONE : View.VISIBLE);
    }

    private void showFullScreen(int destinationId) {
        // Because this is a set, repeated adds of one id count once and a single removal ends full
        // screen: two enters and one exit show the menu again.
        fullScreenDestinations.add(destinationId);
        // Refreshes now, since the destination may already be on screen and no navigation event
        // will follow.
        updateBottomMenu();
    }

    private void endFullScreen(int destinationId) {
        fullScreenDestinations.remove(destinationId);
        updateBottomMenu();
    }

    // Detail screens report their destination id while they are open.
    public void enableCompass(int destinationId) {
        showFullScreen(destinationId);
    }

    public void disableCompass(int destinationId) {
        endFullScreen(destinationId);
    }

    /**
     * Every enter method here feeds the same set as every exit method, so an id added through one
     * name can be removed through any other.
     */
    public void registerNavigationId(int destinationId) {
        showFullScreen(destinationId);
    }

    public void unregisterNavigationId(int destinationId) {
        endFullScreen(destinationId);
    }

    public void onScreenEntered(int destinationId) {
        showFullScreen(destinationId);
    }

    public void onScreenExited(int destinationId) {
        endFullScreen(destinationId);
    }

    public void onDestinationShown(int destinationId) {
        showFullScreen(destinationId);
    }

    public void onDestinationHidden(int destinationId) {
        endFullScreen(destinationId);
    }

    public void setPlanId(int destinationId) {
        showFullScreen(destinationId);
    }

    public void clearPlanId(int destinationId) {
        endFullScreen(destinationId);
    }

    /**
     * Adds the id only; leaving full screen goes through one of the exit methods.
     */
    public void setCurrentDestination(int destinationId) {
        showFullScreen(destinationId);
    }

    /** Opens url in the browser. */
    public void openUrl(String url) {
        // When no installed app handles the link, the failure is logged instead of crashing the
        // activity.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app opens %s", url);
        }
    }

    private static String[] scanPermissions() {
        // From Android 12 on, Bluetooth scanning and connecting have their own runtime
        // permissions; earlier versions need fine location to scan.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * True when the app may scan for and connect to devices. Otherwise the user is asked (once at
     * a time) and false is returned; a grant then starts the scan on the devices screen.
     */
    @Override
    public boolean hasScanPermissions() {
        for (String permission : scanPermissions()) {
            // Stops at the first missing permission, but the request asks for the whole set.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (!permissionRequestPending) {
                    permissionRequestPending = true;
                    permissionLauncher.launch(scanPermissions());
                }
                return false;
            }
        }
        return true;
    }

    public boolean hasScanPermission() {
        return hasScanPermissions();
    }

    private void onPermissionsResult(Map<String, Boolean> results) {
        // Cleared first, so a later check may ask again after a denial.
        permissionRequestPending = false;
        // The result map is ignored and the actual grant state is read again, so a partial grant
        // or a dismissed dialog returns here without scanning.
        for (String permission : scanPermissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.alarm_container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The scan starts only when the devices screen is the one shown and its view exists; any
        // other screen does nothing.
        if (shown instanceof DevicesFragment && shown.getView() != null) {
            DevicesFragment devices = (DevicesFragment) shown;
            // The argument is whether the list already holds devices.
            devices.startScan(!devices.devices.isEmpty());
        }
    }

    /** Problems that background work reports to the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorMessageEvent(ErrorMessageEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, as Toast requires, even when it was
        // posted from a background thread.
        Toast.makeText(this, event.message, Toast.LENGTH_LONG).show();
    }
}
