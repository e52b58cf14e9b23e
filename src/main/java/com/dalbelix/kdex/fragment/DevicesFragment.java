/*
 * Drives a Bluetooth LE device list screen. It builds a sorted list of device rows grouped under
 * three section headers, shows it through a DeviceAdapter, and switches between the list, an empty
 * state and a Bluetooth-off state. One BleScanner singleton is configured in onCreate, given this
 * fragment as its listener in onCreateView and released in onDestroyView. startScan both starts
 * the platform LE scan and updates the screen. Device data comes from the SharedStateHolder
 * singleton and is kept current by EventBus subscribers that run on the main thread, each changing
 * the shared devices list and then notifying the adapter. The bus registration, the repository and
 * the scan policy are opened in onCreateView and closed in onDestroyView, so those two methods
 * must stay paired.
 */
package com.dalbelix.kdex.fragment;

import bluetooth.BluetoothService;

import tasks.DelayedCallback;

import app.alerts.EventTypePredicate;

import ui.DevicesView;
import ui.ListRefreshListener;

import alerts.StickyHeaderDecoration;

import app.devicelist.DeviceAdapter;
import app.devicelist.DeviceFilter;
import app.devicelist.DeviceRow;
import app.devicelist.HeaderRow;

import repository.DeviceRepository;
import repository.ExtendedScanPolicy;

import androidx.navigation.NavController;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.activity.MainActivity;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;
import com.dalbelix.kdex.managers.AlertDialogs;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.managers.NotificationPermissions;
import com.dalbelix.kdex.managers.SessionManager;
import com.dalbelix.kdex.managers.SessionState;
import com.dalbelix.kdex.managers.SharedStateHolder;

import io.realm.N_2;

import j$.util.Collection$_EL;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.binding.DevicesLayoutBinding;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalTime;

import events.BatteryLevelEvent;
import events.BtDisabledEvent;
import events.ConnectionEvent;
import events.ConnectionPriorityEvent;
import events.DeviceAddedEvent;
import events.DeviceHolder;
import events.DeviceManagerLoadedEvent;
import events.DeviceNameEvent;
import events.DevicePriorityEvent;
import events.DeviceReadyEvent;
import events.FirmwareUpdateRequiredEvent;
import events.ProgressStatusEvent;
import events.RetryConnectionEvent;
import events.WbgtSettingsEvent;

import org.greenrobot.eventbus.Subscribe;

import app.navigation.DevicesToggleClickListener;


import logging.AppLog;

import device.DeviceConnection;
import device.DeviceInfo2;
import app.ble.BleScanner;
import app.ble.ScanPermissionHost;
import command.BeaconCommand;
import locator.AppServiceLocator;
import app.callback.DataCallback;
import callbacks.DeviceConnectCallback;
import networking.MessageQueueHolder;
import model.DeviceConnectRequest;
import app.model.realm.PreferenceRecord;
import thermal.units.SettingsEntry;
import settings.SettingId;
import app.data.realm.DeviceFnCodeTransaction;
import app.callback2.ActivityResultHandler;
import javax.inject.Provider;
import androidx.activity.result.ActivityResultLauncher;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the pull-to-refresh callback and is also handed to the scanner and to the adapter as
 * their listener.
 */
public class DevicesFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, ListRefreshListener, DevicesView {

    /**
     * Set in onCreateView from the inflated layout and null before that, so every method that
     * touches the screen relies on onCreateView having run first.
     */
    public DevicesLayoutBinding binding;

    /**
     * The same instance that BleScanner.getInstance() returns. Its handler, adapter, listener and
     * timeout are written by this fragment, so any other holder of the singleton sees those
     * values.
     */
    public BleScanner bleScanner;
    /**
     * Built in onViewCreated around the devices list itself, so it shows whatever devices holds
     * and must be notified after every change to that list.
     */
    public DeviceAdapter deviceAdapter;
    /**
     * Mixed list of HeaderRow and DeviceInfo2 rows, re-sorted with Collections.sort after changes,
     * so all rows must be mutually comparable. A header stays in it only while at least one device
     * row belongs to it.
     */
    public final ArrayList devices = new ArrayList<>();
    /**
     * The three section headers are tagged 1, 2 and 3. A device row belongs to a header when its
     * getCount() equals that value, and addDevice picks the header from the device state: 1
     * connected, 2 nearby, 3 my devices.
     */
    public final HeaderRow connectedHeader = new HeaderRow(1);
    public final HeaderRow nearbyHeader = new HeaderRow(2);
    public final HeaderRow myDevicesHeader = new HeaderRow(3);
    /**
     * Null when the system has no Bluetooth adapter, in which case onCreate only shows a toast.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Opened in onCreateView and closed in onDestroyView; onSettingsReadEvent writes through its
     * store while it is open.
     */
    public DeviceRepository deviceSyncController;
    /**
     * Opened and closed with the view. When isEnabled() is true, the scan runs for an hour, and
     * onDeviceIsReadyEvent navigates onward once every known device is connected and ready.
     */
    public ExtendedScanPolicy extendedScanPolicy;

    /**
     * Registered as a field initializer, so registration happens when the fragment is constructed.
     * onDeviceClicked launches it with the system request to turn Bluetooth on.
     */
    public final ActivityResultLauncher enableBluetoothLauncher = this.registerForActivityResult(
            new g0_2(4), new ActivityResultHandler(10));

    /**
     * Checks for Bluetooth LE support and for an adapter, warning with a toast when either is
     * missing but carrying on. It then configures the shared BleScanner and creates the repository
     * and scan policy that the view lifecycle opens and closes.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!getActivity().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            Toast.makeText(getActivity(), getString(R.string.no_bluetooth_support), Toast.LENGTH_SHORT).show();
        }

        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(getActivity(), getString(R.string.no_bluetooth_support), Toast.LENGTH_SHORT).show();
        }

        // The scanner gets a Handler bound to the looper of the calling thread, the main thread in
        // onCreate, so the stop task that startScan posts runs there. Its adapter comes from the
        // application context rather than the activity.
        BleScanner bleScanner1 = BleScanner.getInstance();
        Context applicationContext = getActivity().getApplicationContext();
        BluetoothManager bluetoothManager2 = (BluetoothManager) applicationContext.getSystemService(
                Context.BLUETOOTH_SERVICE);
        bleScanner1.handler = new Handler();
        bleScanner1.adapter = bluetoothManager2.getAdapter();
        bleScanner = BleScanner.getInstance();
        AppLog.tree.debug("BleScanService initialized", new Object[0]);
        deviceSyncController = new DeviceRepository();
        extendedScanPolicy = new ExtendedScanPolicy();
    }

    /**
     * Attaches this fragment to the event bus, the repository, the scan policy and the scanner
     * before building the view, so events can reach it from this point on.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        EventBus.getDefault().register(this);
        deviceSyncController.open();
        extendedScanPolicy.open();
        bleScanner.listener = this;
        if (extendedScanPolicy.isEnabled()) {
            // Extended scanning keeps the scan running for one hour
            bleScanner.timeoutMs = 3600000L;
        }
        // Required child views are checked one after another, and missingId is set to the id about
        // to be checked. When a lookup gives null, the exception below names exactly that view.
        View viewInflate = layoutInflater.inflate(R.layout.devices_layout, viewGroup, false);
        int missingId = R.id.deviceListView;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.k(
                viewInflate,
                R.id.deviceListView
        );
        if (recyclerView != null) {
            missingId = R.id.emptyState;
            ConstraintLayout constraintLayout = (ConstraintLayout) com.bumptech.glide.d_2.k(
                    viewInflate,
                    R.id.emptyState
            );
            if (constraintLayout != null) {
                missingId = R.id.ivEmptyScanBackground;
                if (((ImageView) com.bumptech.glide.d_2.k(
                        viewInflate,
                        R.id.ivEmptyScanBackground
                )) != null) {
                    missingId = R.id.labelLocationInfo;
                    if (((TextView) com.bumptech.glide.d_2.k(
                            viewInflate,
                            R.id.labelLocationInfo
                    )) != null) {
                        missingId = R.id.llEnableBtn;
                        Button button = (Button) com.bumptech.glide.d_2.k(viewInflate,
                                R.id.llEnableBtn);
                        if (button != null) {
                            missingId = R.id.llScanInfo;
                            LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.d_2.k(
                                    viewInflate,
                                    R.id.llScanInfo
                            );
                            if (linearLayout != null) {
                                missingId = R.id.mtvScanInfo;
                                if (((TextView) com.bumptech.glide.d_2.k(
                                        viewInflate,
                                        R.id.mtvScanInfo
                                )) != null) {
                                    missingId = R.id.mtvScanning;
                                    ProgressBar progressBar = (ProgressBar) com.bumptech.glide.d_2.k(
                                            viewInflate,
                                            R.id.mtvScanning
                                    );
                                    if (progressBar != null) {
                                        missingId = R.id.mtvScanningInfo;
                                        ImageView imageView = (ImageView) com.bumptech.glide.d_2.k(
                                                viewInflate,
                                                R.id.mtvScanningInfo
                                        );
                                        if (imageView != null) {
                                            missingId = R.id.scanningDisabled;
                                            if (((ConstraintLayout) com.bumptech.glide.d_2.k(
                                                    viewInflate,
                                                    R.id.scanningDisabled
                                            )) != null) {
                                                missingId = R.id.swipeToRefresh;
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) com.bumptech.glide.d_2.k(
                                                        viewInflate,
                                                        R.id.swipeToRefresh
                                                );
                                                if (swipeRefreshLayout != null) {
                                                    missingId = R.id.toolbar;
                                                    if (((Toolbar) com.bumptech.glide.d_2.k(
                                                            viewInflate,
                                                            R.id.toolbar
                                                    )) != null) {
                                                        // The root of the layout is itself the outer
                                                        // ConstraintLayout. Only the views passed to
                                                        // DevicesLayoutBinding are kept; the others are just
                                                        // checked to be present.
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) viewInflate;
                                                        binding = new DevicesLayoutBinding(
                                                                constraintLayout2,
                                                                recyclerView,
                                                                constraintLayout,
                                                                button,
                                                                linearLayout,
                                                                progressBar,
                                                                imageView,
                                                                swipeRefreshLayout
                                                        );
                                                        return constraintLayout2;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup gave null. The message carries the resource name of
        // missingId, for example the swipeToRefresh id when every earlier view was present.
        throw new NullPointerException("Missing required view with ID: ".concat(
                viewInflate.getResources().getResourceName(missingId)));
    }

    /**
     * Undoes onCreateView: stops a running scan, unregisters from the bus, and closes the
     * repository and policy. It also clears the scanner's listener, so the scanner no longer calls
     * into a fragment whose view is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (bleScanner.scanning) {
            bleScanner.stopScan();
        }
        EventBus.getDefault().unregister(this);
        deviceSyncController.close();
        extendedScanPolicy.close();

        BleScanner scanner = bleScanner;
        scanner.listener = null;
    }

    /**
     * Rebuilds the device list from shared state, sets up the adapter and sticky headers, and
     * requests notification permission where needed. It then shows either the list or the
     * Bluetooth-off state and may start a scan.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        binding.swipeToRefresh.setOnRefreshListener(this);
        binding.swipeToRefresh.setColorSchemeColors(getResources().getColor(R.color.app_primary));
        binding.llEnableBtn.setOnClickListener(new DevicesToggleClickListener(this, 0));
        binding.mtvScanningInfo.setOnClickListener(new DevicesToggleClickListener(this, 1));
        // devices is cleared and refilled each time the view is created, because the field lives
        // on with the fragment instance while its view comes and goes.
        devices.clear();
        Iterator it = SharedStateHolder.getInstance().copyItems().iterator();

        while (it.hasNext()) {
            DeviceInfo2 deviceInfo2 = (DeviceInfo2) it.next();
            // A nearby (state 2) device that is not connecting is dropped both here and from the
            // holder's primary list, under the holder's lock. Other devices that are neither
            // connected nor connecting are moved to state 3, my devices.
            if (deviceInfo2.state == 2
                    && !deviceInfo2.connecting) {
                SharedStateHolder holder = SharedStateHolder.getInstance();
                synchronized (holder) {
                    ((List) holder.primary).remove(deviceInfo2);
                }
                continue;
            }
            if (!deviceInfo2.connected && !deviceInfo2.connecting) {
                deviceInfo2.state = 3;
            }
            devices.add(deviceInfo2);
        }

        // Adds the header of each group that has device rows and removes the others, so a section
        // never shows without children.
        for (HeaderRow headerRow : new HeaderRow[]{
                connectedHeader,
                nearbyHeader,
                myDevicesHeader
        }) {
            if (isHeaderEmpty(headerRow)) {
                devices.remove(headerRow);
            } else {
                addHeader(headerRow);
            }
        }

        // Vertical orientation, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        binding.deviceListView.setLayoutManager(linearLayoutManager);
        // Sorted once the headers are in, so headers and devices are in their final order before
        // the adapter first reads the list.
        Collections.sort(devices);
        Context context = getContext();
        DeviceAdapter adapter = new DeviceAdapter();
        // The adapter's items field is set to the devices list itself. Its MessageFormat is built
        // from the header format string resource.
        adapter.iconCache = (SessionManager) ((Provider) BaseApplication.component.sessionManagerProvider).get();
        String format = context.getResources().getString(R.string.device_list_header_format);
        adapter.headerFormat = new MessageFormat(format);
        adapter.items = devices;
        adapter.listener = this;
        adapter.context = context;
        deviceAdapter = adapter;
        binding.deviceListView.setAdapter(adapter);
        RecyclerView recyclerView = binding.deviceListView;
        DeviceAdapter deviceAdapter1 = deviceAdapter;
        int dimension = (int) getActivity().getResources()
                .getDimension(R.dimen.devicelist_divider_height);
        // The decoration reads header data from the same adapter. Its divider height comes from
        // resources in pixels, truncated to an int by the cast.
        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration();
        stickyHeaderDecoration.headerProvider = deviceAdapter1;
        stickyHeaderDecoration.dividerHeight = dimension;
        recyclerView.addItemDecoration(stickyHeaderDecoration);

        // When the holder has no ready items, its secondary entry is cleared.
        if (SharedStateHolder.getInstance().collectReadyItems().isEmpty()) {
            SharedStateHolder.getInstance().secondary = null;
        }

        // listShown is true only when the holder's flag is set and the holder has items. It
        // decides both the first screen shown and how startScan updates that screen.
        boolean listShown = false;
        if (SharedStateHolder.getInstance().flag
                && SharedStateHolder.getInstance().hasItems()) {
            showDeviceList();
            listShown = true;
        }

        // Scan permission is asked of the activity, which must implement ScanPermissionHost; the
        // call itself goes through MainActivity.
        boolean permissionsGranted =
                getActivity() instanceof ScanPermissionHost
                        && ((MainActivity) (ScanPermissionHost) getActivity()).hasScanPermissions();

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only
        // there and only when not yet granted.
        if ( !NotificationPermissions.hasAllPermissions(getContext(), "android.permission.POST_NOTIFICATIONS")
                && Build.VERSION.SDK_INT >= 33) {
            registerForActivityResult(
                    new g0_2(3),
                    new ActivityResultHandler(11)
            )
                    .launch("android.permission.POST_NOTIFICATIONS");
        }

        // Without a list, the Bluetooth-off state shows and pull-to-refresh is disabled until a
        // scan ends.
        if (!listShown) {
            showBluetoothOffState();
            binding.swipeToRefresh.setEnabled(false);
        }

        // A scan starts only with scan permissions and the holder's flag set. listShown tells
        // startScan whether to prune and redraw rows or only swap the enable button for scan info.
        if (permissionsGranted && SharedStateHolder.getInstance().flag) {
            startScan(listShown);
        }
    }

    /**
     * For a valid reading, logs the level and redraws only that device's row, found by its
     * position in devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBatteryLevelEvent(BatteryLevelEvent batteryLevelEvent) {
        if (batteryLevelEvent.valid) {
            DeviceConnection connection = (DeviceInfo2) batteryLevelEvent.device;
            int indexOf = devices.indexOf(connection);
            Object[] objArr = {
                    batteryLevelEvent.level,
                    connection.name
            };
            AppLog.tree.debug(
                    "Device battery level update: %d%% for device: %s",
                    objArr
            );
            deviceAdapter.notifyItemChanged(indexOf);
        }
    }

    /**
     * Once Bluetooth is off, the scan is stopped and rows are pruned. With nothing left, the
     * Bluetooth-off state shows; otherwise the list stays and the scan info icon replaces the
     * spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBtDisabledEvent(BtDisabledEvent btDisabledEvent) {
        AppLog.tag("DevicesFragment")
                .debug("onBtDisabledEvent() - User turned BT off");
        bleScanner.stopScan();
        refreshDeviceList();
        if (devices.isEmpty()) {
            showBluetoothOffState();
            binding.swipeToRefresh.setEnabled(false);
            return;
        }
        showEmptyScanState();
    }

    /**
     * Moves a device between sections. A connection puts it in state 1 under the connected header.
     * A disconnection of a device the holder still knows puts it in state 3 under my devices. Any
     * header left without rows is then dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectionEvent(ConnectionEvent connectionEvent) {
        DeviceInfo2 device = (DeviceInfo2) connectionEvent.device;
        HeaderRow header = nearbyHeader;

        // addDevice inserts the row only when it is absent, so a device already listed just
        // changes section.
        if (connectionEvent.connected) {
            Object[] objArr = {device.name};
            AppLog.tree.debug(
                    "EVENT: Connected to device: %s",
                    objArr
            );
            device.state = 1;
            addDevice(device);
            removeEmptyHeaders(header, myDevicesHeader);
        } else {
            AppLog.tree.debug(
                    "EVENT: Disconnected from device: " + device.name,
                    new Object[0]
            );
            // A disconnected device that the holder no longer finds by its address keeps its
            // current state and row.
            if (SharedStateHolder.getInstance().findByName(device.address) != null) {
                device.state = 3;
                addDevice(device);
                removeEmptyHeaders(connectedHeader, header);
            }
        }

        // The whole list is redrawn because rows and headers may have moved. A list whose
        // visibility is not VISIBLE is then shown.
        Collections.sort(devices);
        deviceAdapter.notifyDataSetChanged();
        if (binding.deviceListView.getVisibility() != 0) {
            showDeviceList();
        }
    }

    /**
     * Redraws the whole list when a listed row matches the new device id; the address is checked
     * again after the filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceAddedEvent(DeviceAddedEvent deviceAddedEvent) {
        String address = deviceAddedEvent.deviceId;
        DeviceInfo2 device = (DeviceInfo2) Collection$_EL.stream(devices)
                .filter(new DeviceFilter(address, 5))
                .findFirst()
                .orElse(null);
        if (device != null && device.address.equals(deviceAddedEvent.deviceId)) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches data for the ready device through the Bluetooth service's data callback and
     * dispatches a connect request for its address. Depending on the scan policy, it then either
     * navigates or may switch the bottom tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceIsReadyEvent(DeviceReadyEvent deviceReadyEvent) {
        DeviceConnection device = deviceReadyEvent.device;
        BluetoothService bluetoothService = (BluetoothService) ((BeaconCommand) AppServiceLocator.getInstance().commandHolder.command).service;

        DataCallback dataCallback = (DataCallback) bluetoothService.dataCallback;
        String address = device.address;
        DeviceConnectCallback callback = new DeviceConnectCallback(10, this, device, false);

        // With an empty address nothing can be fetched, so the same callback is handed to the
        // callback executor, wrapped in a DelayedCallback.
        if (!TextUtils.isEmpty( address)) {
            dataCallback.fetch(address, callback);
        } else {
            ExecutorService executorService = (ExecutorService) MessageQueueHolder.getInstance().callbackExecutor;
            DelayedCallback mainThreadExecutor = new DelayedCallback(callback, 20);
            executorService.execute(mainThreadExecutor);
        }
        AppServiceLocator.getInstance().requestDispatcher.dispatch(
                new DeviceConnectRequest(deviceReadyEvent.device.address));
        // With extended scanning, the method returns at the first shared device that is not both
        // connected and ready. Only when every device is both, or there are none, does it navigate
        // to the vault screen with jumpToMonitor set to true.
        if (extendedScanPolicy.isEnabled()) {
            Iterator it = SharedStateHolder.getInstance().copyItems().iterator();
            while (it.hasNext()) {
                DeviceInfo2 iterated = (DeviceInfo2) it.next();
                if (!iterated.connected || !iterated.ready) {
                    return;
                }
            }
            HashMap hashMap = new HashMap();
            hashMap.put("jumpToMonitor", Boolean.TRUE);
            try {
                NavController navController = androidx.navigation.c_2.b(getView());
                Bundle bundle = new Bundle();
                if (hashMap.containsKey("jumpToMonitor")) {
                    bundle.putBoolean(
                            "jumpToMonitor",
                            (Boolean) hashMap.get("jumpToMonitor"));
                } else {
                    bundle.putBoolean("jumpToMonitor", false);
                }
                navController.navigate(R.id.action_devices_to_vault, bundle, null);
            } catch (IllegalArgumentException e) {
                AppLog.error(e);
            }
        } else if (deviceReadyEvent.device.capabilities.supports("LiveMeasDashboard")) {
            DeviceConnection connection = (DeviceInfo2) SharedStateHolder.getInstance().secondary;
            if (connection == null || !connection.connected) {
                N_2 realm = (N_2) extendedScanPolicy.store.realm;
                PreferenceRecord pref = (PreferenceRecord) realm
                        .b0(PreferenceRecord.class)
                        .l();
                if (pref != null && pref.isSound() && getActivity() != null) {
                    BottomNavigationView bottomNav = (BottomNavigationView) getActivity()
                            .findViewById(R.id.bottom_menu);
                    if (bottomNav != null) {
                        bottomNav.setSelectedItemId(R.id.stats);
                    }
                }
            }
        }
    }

    /**
     * Fills the list from the device manager's shared state once it has loaded, then starts a scan
     * either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceManagerLoadedEvent(DeviceManagerLoadedEvent deviceManagerLoadedEvent) {
        boolean isEmpty;
        // isEmpty is true when the holder's primary list has entries; the check runs under the
        // holder's lock.
        synchronized (SharedStateHolder.getInstance()) {
            isEmpty = !((List) (SharedStateHolder.getInstance().primary)).isEmpty();
        }
        // Each shared device is filed as connected (state 1) or my devices (state 3), and the list
        // is shown before scanning. With no devices, the scan starts without a list.
        if (isEmpty) {
            Iterator it = SharedStateHolder.getInstance().copyItems().iterator();
            while (it.hasNext()) {
                DeviceInfo2 iterated = (DeviceInfo2)it.next();
                if (iterated.connected) {
                    iterated.state = 1;
                } else {
                    iterated.state = 3;
                }
                addDevice(iterated);
            }
            showDeviceList();
            startScan(true);
        } else {
            startScan(false);
        }
    }

    /**
     * Lifts a device only once. A row whose priorityTime is already above zero is left alone.
     * Otherwise the current time of day in nanoseconds is stored, the list is re-sorted, and the
     * row's move is animated from its old index to its new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDevicePriorityEvent(DevicePriorityEvent devicePriorityEvent) {
        Object deviceResults = Collection$_EL.stream(devices)
                .filter(
                        new DeviceFilter(devicePriorityEvent.address, 5))
                .findFirst()
                .orElse(null);
        if (deviceResults == null) {
            return;
        }

        DeviceInfo2 connection = (DeviceInfo2) deviceResults;
        if (connection.priorityTime > 0) {
            return;
        }
        connection.priorityTime = LocalTime.now()
                .toNanoOfDay();
        // The old index must be read before the sort, because the sort may change the row's
        // position.
        int indexOf = devices.indexOf(connection);
        Collections.sort(devices);
        deviceAdapter.notifyItemMoved(indexOf,
                devices.indexOf(connection));
        // After 60000 ms, one minute, a task holding this fragment and the row runs through the
        // list view's message queue.
        binding.deviceListView.postDelayed(new com.cyvotia.inapp.TaskRunnable(5, this, connection), 60000L);
    }

    /**
     * Logs the received serial number and redraws that device's row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceSerialNumEvent(DeviceNameEvent deviceNameEvent) {
        DeviceConnection connection = (DeviceInfo2) deviceNameEvent.device;

        Object[] objArr = {
                deviceNameEvent.name,
                connection.name
        };
        AppLog.tree.debug(
                "Serial number %s received for device %s",
                objArr
        );
        deviceAdapter.notifyItemChanged(devices.indexOf(connection));
    }

    /**
     * Passes a payload so the adapter can rebind only the signal strength part of the row instead
     * of the whole row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceSignalStrengthEvent(ConnectionPriorityEvent connectionPriorityEvent) {
        DeviceConnection connection = (DeviceInfo2) connectionPriorityEvent.device;
        deviceAdapter.notifyItemChanged(
                devices.indexOf(connection), "signal_strength_change");
    }

    /**
     * Builds a two-part message naming either the firmware or the bootloader along with the
     * required version, and shows it in a dialog titled with the firmware update text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFwUpdateRequiredEvent(FirmwareUpdateRequiredEvent fwUpdateRequiredEvent) {
        String string = getString(fwUpdateRequiredEvent.firmware
                ? R.string.firmware
                : R.string.bootloader);
        String str1 = String.format(this.getString(R.string.fw_update_not_required_alert_msg),
                this.getString(R.string.this_device),
                string, fwUpdateRequiredEvent.version)
                + " "
                + String.format(
                        this.getString(R.string.fw_update_not_required_alert_msg2),
                getString(R.string.please), getString(R.string.update_msg));
        AlertDialogs.showMessage(
                getContext(), getString(R.string.fw_update_required), str1);
    }

    /**
     * Stores the progress and redraws the matching row with a progress payload. The matching row
     * is the first one that passes both EventTypePredicate(24) and the address filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onProgressStatusEvent(ProgressStatusEvent progressStatusEvent) {
        AnalyticsBridge instance = AnalyticsBridge.getInstance();
        // A session state must exist for the address, since the map result is used directly. A
        // matching row must also exist, as Optional.get throws NoSuchElementException when none
        // passes both filters.
        int progress = progressStatusEvent.progress;

        ((SessionState) ((Map) instance.sessionStates).get(progressStatusEvent.address))
                .index = progress;
        DeviceAdapter adapter = deviceAdapter;
        List items = adapter.items;
        adapter.notifyItemChanged(items.indexOf((DeviceRow) Collection$_EL.stream(items)
                .filter(new EventTypePredicate(24))
                .filter(new DeviceFilter(progressStatusEvent.address, 0))
                .findFirst().get()), "progress_change");
    }

    /**
     * Same lookup with EventTypePredicate(25) and a connection state payload. A missing row makes
     * get throw NoSuchElementException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRetryConnectionEvent(RetryConnectionEvent retryConnectionEvent) {
        DeviceAdapter adapter = deviceAdapter;
        String address = retryConnectionEvent.address;
        List items = adapter.items;
        adapter.notifyItemChanged(items.indexOf((DeviceRow) Collection$_EL.stream(items)
                .filter(new EventTypePredicate(25))
                .filter(new DeviceFilter(address, 1))
                .findFirst().get()), "connection_state_change");
    }

    /**
     * Reads the measurement transmit rate setting of the device known under the event's address.
     * It stores that value, cast to int, through the repository's realm together with the address;
     * nothing is stored when the repository is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSettingsReadEvent(DeviceHolder deviceHolder) {
        SettingsEntry setting = SharedStateHolder.getInstance()
                .findByName(deviceHolder.address).settingsStore.get(SettingId.MeasXmitRate);

        DeviceRepository deviceRepository = deviceSyncController;
        if (deviceRepository != null) {
            deviceRepository.store.realm.S(
                    new DeviceFnCodeTransaction(deviceHolder.address, (int)setting.value, 0));
        }
    }

    /**
     * Redraws the device's row after a WbgtSettingsEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWbgtSettingsEvent(WbgtSettingsEvent wbgtSettingsEvent) {
        DeviceConnection connection = (DeviceInfo2) wbgtSettingsEvent.device;

        deviceAdapter.notifyItemChanged(devices.indexOf(connection));
    }

    /**
     * Swaps the empty state for the list. The spinner shows while a scan runs; otherwise the scan
     * info icon shows.
     */
    public final void showDeviceList() {
        binding.emptyState.setVisibility(8);
        binding.deviceListView.setVisibility(0);
        if (bleScanner.scanning) {
            binding.mtvScanning.setVisibility(0);
            binding.mtvScanningInfo.setVisibility(4);
        } else {
            showEmptyScanState();
        }
    }

    /**
     * Shows the empty state with the enable Bluetooth button and hides the list, spinner, info
     * icon and scan info block. INVISIBLE keeps each hidden view's space in the layout, GONE does
     * not.
     */
    public final void showBluetoothOffState() {
        binding.emptyState.setVisibility(0);
        binding.deviceListView.setVisibility(8);
        binding.mtvScanning.setVisibility(4);
        binding.mtvScanningInfo.setVisibility(4);
        binding.llEnableBtn.setVisibility(0);
        binding.llScanInfo.setVisibility(4);
    }

    /**
     * Hides the spinner and shows the scan info icon, whose click listener is set in
     * onViewCreated.
     */
    public final void showEmptyScanState() {
        binding.mtvScanning.setVisibility(4);
        binding.mtvScanningInfo.setVisibility(0);
    }

    /**
     * A scan ended with no device: the empty state with the scan info in place of the list (as
     * startScan shows it for an emptied list), and the scanning spinner stopped.
     */
    public final void showEmptyView() {
        binding.emptyState.setVisibility(0);
        binding.deviceListView.setVisibility(8);
        binding.llEnableBtn.setVisibility(4);
        binding.llScanInfo.setVisibility(0);
        showEmptyScanState();
    }

    /**
     * With Bluetooth off, tapping a row asks the system to turn it on and redraws the tapped row.
     * Otherwise a nearby (state 2) device is made current in the shared holder before its
     * connection is toggled.
     */
    public final void onDeviceClicked(int position) {
        if (!bluetoothAdapter.isEnabled()) {
            enableBluetoothLauncher.launch(
                    new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            deviceAdapter.notifyItemChanged(position);
        } else {
            DeviceInfo2 deviceInfo2 = (DeviceInfo2) deviceAdapter.getItem(position);
            if (deviceInfo2 != null) {
                if (deviceInfo2.state == 2) {
                    SharedStateHolder.getInstance().setCurrent(deviceInfo2);
                }
                deviceInfo2.toggleConnection();
            }
        }
    }

    /**
     * Adds a device if absent, ensures its section header is present, re-sorts and notifies
     * insertions. Example: a new state 3 device with no my devices header yet gives two
     * insertions, the header's index first and then the device's, both read after sorting.
     */
    public final void addDevice(DeviceInfo2 deviceInfo2) {
        boolean added;
        if (!devices.contains(deviceInfo2)) {
            devices.add(deviceInfo2);
            added = true;
        } else {
            added = false;
        }
        HeaderRow header = nearbyHeader;
        // State 2 maps to nearbyHeader, 1 to connectedHeader, 3 to myDevicesHeader, and any
        // other state falls back to nearbyHeader.
        int state = deviceInfo2.state;
        if (state != 2) {
            if (state == 1) {
                header = connectedHeader;
            } else if (state == 3) {
                header = myDevicesHeader;
            }
        }
        boolean addedHeader = addHeader(header);
        Collections.sort(devices);
        // Indices are taken after the sort, so they match the positions the adapter reads from the
        // shared list.
        if (addedHeader) {
            deviceAdapter.notifyItemInserted(devices.indexOf(header));
        }
        if (added) {
            deviceAdapter.notifyItemInserted(devices.indexOf(deviceInfo2));
        }
    }

    // Helper for adding header row, returns true if header was added and false if already in
    // list
    public final boolean addHeader(HeaderRow header) {
        // ArrayList.add always returns true, so the result only tells whether the header was
        // absent.
        if (!devices.contains(header)) {
            return devices.add(header);
        } else {
            return false;
        }
    }

    // Verify if a given header has any device rows associated with it
    public final boolean isHeaderEmpty(HeaderRow header) {
        // Only rows of item type 2, the device rows, count. Example: the header with value 3 is
        // not empty once any device row has getCount() equal to 3.
        for (int i = 0; i < devices.size(); i++) {
            DeviceRow deviceRow = (DeviceRow) devices.get(i);
            if (deviceRow.getCount() == header.value
                    && deviceRow.getItemType() == 2) {
                return false;
            }
        }
        return true;
    }

    /** Pull-to-refresh (enabled while no scan runs): stale rows go and a new scan starts. */
    @Override
    public final void onRefresh() {
        // The swipe indicator is hidden at once; scan progress shows through the spinner, and
        // startScan disables swiping again.
        binding.swipeToRefresh.setRefreshing(false);
        refreshDeviceList();
        // Passes whether any rows remain after pruning, which picks how startScan updates the
        // screen.
        startScan(!devices.isEmpty());
    }

    /**
     * Prunes rows before a new scan. Rows of the connected group (getCount 1) that are neither
     * connected nor connecting are marked stale but kept. Nearby rows (getCount 2) that are not
     * connecting are removed, and other rows stay. Headers are then reconciled and the list
     * redrawn.
     */
    public final void refreshDeviceList() {
        Iterator it = devices.iterator();

        while (it.hasNext()) {
            DeviceRow d = (DeviceRow) it.next();

            if (d.getItemType() == 2) { // Is it a device
                if (d.getCount() == 1) {
                    DeviceConnection deviceInfo2 = (DeviceInfo2) d;
                    if (!deviceInfo2.connected
                            && !deviceInfo2.connecting) {
                        d.markStale();
                    }
                } else if (d.getCount() == 2) {
                    DeviceConnection deviceInfo2 = (DeviceInfo2) d;

                    if (!deviceInfo2.connecting) {
                        AppLog.tree.debug(
                                "Removing in range device that is NOT connecting",
                                new Object[0]);
                        // Removal goes through the iterator, because removing from devices
                        // directly inside this loop would throw ConcurrentModificationException.
                        it.remove(); // Was not the device connecting, remove it from the array
                    }
                }
            }
        }
        // Remove headers with no children
        for (HeaderRow header: new HeaderRow[]{connectedHeader, myDevicesHeader, nearbyHeader}) {
            if (isHeaderEmpty(header)) {
                devices.remove(header);
            } else {
                addHeader(header);
            }
        }

        Collections.sort(devices);
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Only removes headers without rows and never notifies the adapter, so callers must redraw
     * afterwards.
     */
    public final void removeEmptyHeaders(HeaderRow... headerRowArr) {
        for (HeaderRow headerRow: headerRowArr) {
            if (isHeaderEmpty(headerRow)) {
                devices.remove(headerRow);
            }
        }
    }

    /**
     * Disables pull-to-refresh, then starts a filtered LE scan and updates the screen, unless a
     * scan already runs or the settings or scan permissions are missing. listShown picks which
     * screen update follows.
     */
    public final void startScan(boolean listShown) {
        binding.swipeToRefresh.setEnabled(false);
        // An early return here leaves swiping disabled while the running scan goes on.
        if (bleScanner.scanning) {
            return;
        }
        boolean permissionsGranted =
                getActivity() instanceof ScanPermissionHost
                        && ((MainActivity) (ScanPermissionHost) getActivity())
                        .hasScanPermissions();

        if (SessionManager.getInstance().settings == null
                || !permissionsGranted) {
            return;
        }

        BleScanner bleScanner1 = bleScanner;
        getActivity();
        List list = SessionManager.getInstance().settings.getDeviceAppSettings();
        // The scanner stays locked while its LE scanner, settings and UUID set change and the scan
        // starts.
        synchronized (bleScanner1) {
            BluetoothLeScanner bluetoothLeScanner =
                    bleScanner1.adapter.getBluetoothLeScanner();
            bleScanner1.leScanner = bluetoothLeScanner;

            // getBluetoothLeScanner returns null while Bluetooth is off; no scan starts and the
            // screen is left as it was.
            if (bluetoothLeScanner == null) {
                AppLog.tree.warn("Enable to get Scanner object", new Object[0]);
            } else {
                // Stopping with the same callback first ends any earlier scan registered with it
                // before a new one starts.
                bluetoothLeScanner.stopScan(bleScanner1.scanCallback);

                // Each configured device type's scan response UUID is added to knownDevices. The
                // filter list is built from knownDevices, so it also holds any entries already in
                // that set.
                bleScanner1.settings = list;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    DeviceAppSettings appSettings = (DeviceAppSettings) it.next();
                    Object[] objArr = {appSettings.getDeviceInfo().getScanRespUuid()};
                    AppLog.tree.debug(
                            "startScan: Adding UUID to filter: %s",
                            objArr
                    );
                    bleScanner1.knownDevices.add(appSettings.getDeviceInfo().getScanRespUuid());
                }

                ArrayList arrayList = new ArrayList();
                // One builder is reused; each build takes the UUID just set, giving one ScanFilter
                // per UUID. The scan reports results that match any of the filters.
                ScanFilter.Builder builder1 = new ScanFilter.Builder();
                Iterator it2 = bleScanner1.knownDevices.iterator();
                while (it2.hasNext()) {
                    String service_uuid = (String) it2.next();
                    arrayList.add(
                            builder1
                                    .setServiceUuid(
                                            ParcelUuid.fromString(
                                                    service_uuid))
                                    .build());
                }

                // Scan mode 1 is the balanced mode of ScanSettings.
                ScanSettings.Builder builder =
                        new ScanSettings.Builder()
                                .setScanMode(1);
                // Match mode and number of matches exist only from API 23. Here they request
                // aggressive matching with one advertisement per filter.
                if (Build.VERSION.SDK_INT >= 23) {
                    // The API 23 match settings (R8 had outlined these two builder calls).
                    builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                            .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT);
                }

                ScanSettings settingsBuild = builder.build();
                bleScanner1.leScanner.startScan(
                        arrayList,
                        settingsBuild,
                        bleScanner1.scanCallback
                );

                // The stop task is posted to the scanner's handler after timeoutMs, which is one
                // hour with extended scanning.
                bleScanner1.scanning = true;
                bleScanner1.handler.postDelayed(bleScanner1.stopTask, bleScanner1.timeoutMs);
                // The listener is this fragment while its view exists and is cleared in
                // onDestroyView; it is cast to DevicesFragment.
                DevicesView devicesView = bleScanner1.listener;
                if (devicesView != null) {
                    // With a list, rows are pruned first. An emptied list shows the empty state
                    // with scan info in place of the enable button; otherwise the spinner shows
                    // over the list.
                    if (listShown) {
                        DevicesFragment devicesFragment2 = (DevicesFragment) devicesView;
                        devicesFragment2.refreshDeviceList();
                        if (devicesFragment2.devices.isEmpty()) {
                            devicesFragment2.showBluetoothOffState();
                            devicesFragment2.binding.llEnableBtn.setVisibility(4);
                            devicesFragment2.binding.llScanInfo.setVisibility(0);
                        } else {
                            devicesFragment2.binding.mtvScanning.setVisibility(0);
                            devicesFragment2.binding.mtvScanningInfo.setVisibility(4);
                        }
                    } else {
                        DevicesFragment devicesFragment = (DevicesFragment) devicesView;
                        devicesFragment.binding.llEnableBtn.setVisibility(4);
                        devicesFragment.binding.llScanInfo.setVisibility(0);
                    }
                }
            }
        }
    }
}
