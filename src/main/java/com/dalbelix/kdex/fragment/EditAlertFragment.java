/*
 * Builds the alert editor. onCreate loads or creates the alert once into the fragment-scoped
 * DeviceStatusViewModel, along with the device, its zone settings, an open DeviceRepository and
 * the unit index. onViewCreated wires each row to an EditAlertClickListener kind and fills the
 * inputs from the alert. The pickers those listeners open report back through onValueSelected.
 * onValueSelected edits rank or height on the copy and calls updateViews, which redraws the picker
 * labels, swaps the flag-zone and limit groups and marks the chosen zone. The pending flags must
 * be set before a picker opens, because they decide what the picked value means.
 */
package com.dalbelix.kdex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.FlagZoneItem;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.SharedStateHolder;

import java.util.UUID;

import alerts.AlertType;
import app.binding.EditAlertBinding;
import app.model.realm.DeviceRecord;
import app.model.realm.SessionRecord;
import app.navigation.EditAlertClickListener;
import app.navigation.EditAlertFragmentArgs;
import app.navigation.EditAlertMenuCallbacks;
import app.navigation.EditAlertPickerFormatter;
import app.util2.UnitFormatter;
import app.viewmodel.DeviceStatusViewModel;
import device.DeviceInfo2;
import repository.DeviceRepository;
import thermal.units.MeasurementUnits;
import ui.PickerListener;

/**
 * Edits one alert of a device: a limit alert (high or low, with a limit value) or a flag-zone alert
 * (one of the device's enabled zones), with its e-mail and SMS contacts. The alert is edited as an
 * unmanaged copy in viewModel.deviceManager; EditAlertMenuCallbacks checks and stores it on save.
 */
public class EditAlertFragment extends Fragment implements PickerListener {
    public EditAlertBinding binding;
    public DeviceStatusViewModel viewModel;
    /**
     * Which picker is open: the flag-zone picker or the high/low picker. With neither set, the
     * picked value is the notify setting.
     */
    public boolean pendingFirstAlert;
    public boolean pendingSecondAlert;
    /**
     * Handles the toolbar menu and the help button, both wired in onViewCreated.
     */
    public final EditAlertMenuCallbacks menuCallbacks = new EditAlertMenuCallbacks(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the loaded alert lasts as long as the
        // fragment does and no other screen sees it.
        viewModel = new ViewModelProvider(this).get(DeviceStatusViewModel.class);
        // The view model outlives a configuration change, so the alert is loaded only once.
        if (viewModel.deviceManager == null) {
            loadAlert();
        }
    }

    /**
     * Fills the view model from the arguments: the device, its zone settings, the units the limit is
     * typed in, and a copy of the alert with id alertId, or a new high alert for quantity fnCode
     * when the device has no such alert (alertId is "" when adding one).
     */
    private void loadAlert() {
        EditAlertFragmentArgs args = EditAlertFragmentArgs.fromBundle(requireArguments());
        DeviceInfo2 device = SharedStateHolder.getInstance().findByName(args.getDeviceAddress());
        int fnCode = args.getFnCode();
        // The field names do not match their contents: bleManager holds the device, firmwareInfo
        // its zone settings, firmwareManager the repository, updateState the quantity code and
        // updateProgress the unit index.
        viewModel.bleManager = device;
        viewModel.firmwareInfo = device.wbgtSettings;
        DeviceRepository repository = new DeviceRepository();
        // The repository is opened here and kept in the view model, so the menu callbacks can use
        // the same open store when saving.
        repository.open();
        viewModel.firmwareManager = repository;
        viewModel.updateState = fnCode;
        // updateProgress converts the user's unit preference for this quantity, and it is later
        // used to show the limit in those units.
        viewModel.updateProgress = UnitFormatter.convertForMode(fnCode, AppPreferencesManager.getInstance().getUnitsOfMeasureIndex());

        SessionRecord stored = null;
        DeviceRecord deviceRecord = repository.store.findDevice(device.address);
        if (deviceRecord != null && deviceRecord.getAlerts() != null) {
            // The loop does not break, so if two alerts share the id, the last one wins.
            for (Object alert : deviceRecord.getAlerts()) {
                if (args.getAlertId().equals(((SessionRecord) alert).getName())) {
                    stored = (SessionRecord) alert;
                }
            }
        }
        if (stored != null) {
            viewModel.deviceManager = SessionRecord.copy(stored);
            return;
        }
        // A new alert gets a random UUID as its id.
        SessionRecord alert = new SessionRecord(UUID.randomUUID().toString(), "");
        alert.rank = AlertType.ALERT_OVER.code;
        alert.enabled = true;
        // No zone picked yet; saving a flag-zone alert asks for one.
        alert.weight = 255;
        // A height of 1 maps back to picker index 0 in updateViews, the first notify option.
        alert.height = 1;
        // The limit is stored in the base unit of the quantity's group, the one the device's values are in.
        alert.setStartOffset(viewModel.updateProgress);
        for (MeasurementUnits units : device.units.get()) {
            if (units.quantityId == fnCode) {
                alert.setStartOffset(MeasurementUnits.GROUPS[units.groupIndex].id);
            }
        }
        // The end offset records which quantity the alert watches.
        alert.setEndOffset(fnCode);
        viewModel.deviceManager = alert;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditAlertBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.toolbar.inflateMenu(R.menu.edit_alert_menu);
        binding.toolbar.setOnMenuItemClickListener(menuCallbacks);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(new EditAlertClickListener(this, 0));
        // The help button runs the same confirmation as the menu's save path.
        binding.helpButton.setOnClickListener(v -> menuCallbacks.onConfirm());

        // Listener kinds: 0 is back, 1 is direction, 2 is repeat, 3 to 7 are the five zones, 8 is
        // WBGT and 9 is type.
        binding.typeRow.setOnClickListener(new EditAlertClickListener(this, 9));
        binding.directionRow.setOnClickListener(new EditAlertClickListener(this, 1));
        binding.repeatRow.setOnClickListener(new EditAlertClickListener(this, 2));
        FlagZoneItem[] zones = {binding.flagView0, binding.flagView1, binding.flagView2, binding.flagView3, binding.flagView4};
        for (int i = 0; i < zones.length; i++) {
            // Zone labels count from 1: flagView0 is labelled with 1 and gets listener kind 3, and
            // flagView4 is labelled with 5 and gets kind 7.
            zones[i].setFlagName(getString(R.string.edit_alert_zone, i + 1));
            zones[i].setOnClickListener(new EditAlertClickListener(this, 3 + i));
        }
        binding.wbgtFlagView.setOnClickListener(new EditAlertClickListener(this, 8));

        binding.flagSection.title.setText(R.string.label_email_alerts);
        binding.contactSection.title.setText(R.string.edit_alert_sms);
        binding.optionSection.title.setText(R.string.edit_alert_enabled);

        SessionRecord alert = viewModel.deviceManager;
        DeviceInfo2 device = viewModel.bleManager;
        for (MeasurementUnits units : device.units.get()) {
            // Only the unit whose quantity matches the alert's quantity sets the unit label; if
            // none matches, the label keeps its layout text.
            if (units.quantityId == viewModel.updateState) {
                binding.unitText.setText(UnitFormatter.formatWithContext(units, requireContext(), AppPreferencesManager.getInstance().getUnitsOfMeasureIndex()));
            }
        }
        if (alert.getRatio() != null) {
            // The stored limit is converted from the alert's base unit to the user's unit index
            // before it is shown.
            binding.valueInput.setText(MeasurementUnits.formatValue(alert.getRatio(), alert.getStartOffsetValue(), viewModel.updateProgress));
        }
        if (alert.getTags() != null && !alert.getTags().isEmpty()) {
            // Only the first e-mail and the first SMS contact are shown, and an empty or missing
            // list leaves the field blank.
            binding.nameInput.setText((String) alert.getTags().get(0));
        }
        if (alert.getLabels() != null && !alert.getLabels().isEmpty()) {
            binding.contactInput.setText((String) alert.getLabels().get(0));
        }
        // The archived flag drives the e-mail switch and the pinned flag drives the SMS switch,
        // matching the section titles set above.
        binding.flagSection.enabledSwitch.setChecked(alert.isArchived());
        binding.contactSection.enabledSwitch.setChecked(alert.isPinned());
        binding.optionSection.enabledSwitch.setChecked(alert.isEnabled());
        updateViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone from here on, so code that runs after this point must not touch
        // binding.
        binding = null;
    }

    /**
     * The flag-zone picker makes the alert a flag-zone alert (1) or a limit alert again (0, high
     * unless it already was a limit alert); the high/low picker sets the direction; otherwise the
     * value is the notify setting, stored one above the picked index.
     */
    @Override
    public void onValueSelected(int value) {
        SessionRecord alert = viewModel.deviceManager;
        if (pendingFirstAlert) {
            if (value == 1) {
                alert.rank = AlertType.FLAG_ZONE.code;
            } else if (AlertType.fromCode(alert.rank) == AlertType.FLAG_ZONE) {
                alert.rank = AlertType.ALERT_OVER.code;
            }
        } else if (pendingSecondAlert) {
            alert.rank = value == 1 ? AlertType.ALERT_OVER.code : AlertType.ALERT_UNDER.code;
        } else {
            // Picker indexes start at 0 and heights at 1: index 2 is stored as height 3.
            alert.height = value + 1;
        }
        // Both flags are cleared after any pick, so the next picker is read as the notify setting
        // unless its listener sets a flag again.
        pendingFirstAlert = false;
        pendingSecondAlert = false;
        updateViews();
    }

    /** Unmarks every zone. */
    public void clearFlagSelections() {
        binding.flagView0.setFlagSelectedIcon(false);
        binding.flagView1.setFlagSelectedIcon(false);
        binding.flagView2.setFlagSelectedIcon(false);
        binding.flagView3.setFlagSelectedIcon(false);
        binding.flagView4.setFlagSelectedIcon(false);
        binding.wbgtFlagView.setFlagSelectedIcon(false);
    }

    /**
     * Shows the picked values with the pickers' own labels, the zone list or the limit, and marks
     * the zone the alert's weight names (0 to 4, 5 for WBGT). Zones the device has turned off are
     * dimmed.
     */
    private void updateViews() {
        SessionRecord alert = viewModel.deviceManager;
        boolean flagZone = AlertType.fromCode(alert.rank) == AlertType.FLAG_ZONE;
        binding.typeText.setText(new EditAlertPickerFormatter(this, 1).format(flagZone ? 1 : 0));
        binding.directionText.setText(new EditAlertPickerFormatter(this, 2).format(AlertType.fromCode(alert.rank) == AlertType.ALERT_OVER ? 1 : 0));
        // A height of 0 or less shows as the first option instead of index -1.
        binding.repeatText.setText(new EditAlertPickerFormatter(this, 0).format(alert.height > 0 ? alert.height - 1 : 0));
        binding.flagGroup.setVisibility(flagZone ? View.VISIBLE : View.GONE);
        binding.limitGroup.setVisibility(flagZone ? View.GONE : View.VISIBLE);

        FlagZoneItem[] zones = {binding.flagView0, binding.flagView1, binding.flagView2, binding.flagView3, binding.flagView4, binding.wbgtFlagView};
        events.WbgtSettingsEvent settings = viewModel.firmwareInfo;
        // Without zone settings, every zone counts as off, so all six are dimmed.
        boolean[] enabled = settings == null ? new boolean[6] : new boolean[]{settings.zone0Enabled, settings.zone1Enabled,
                settings.zone2Enabled, settings.zone3Enabled, settings.zone4Enabled, settings.wbgtEnabled};
        // Every mark is cleared first, so a changed weight never leaves two zones marked.
        clearFlagSelections();
        for (int i = 0; i < zones.length; i++) {
            zones[i].setAlpha(enabled[i] ? 1f : 0.4f);
        }
        // The range check skips the 255 that new alerts carry, and any other value outside 0 to 5.
        if (alert.weight >= 0 && alert.weight < zones.length) {
            zones[alert.weight].setFlagSelectedIcon(true);
        }
    }
}
