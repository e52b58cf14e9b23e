/*
 * Reads the device's model settings through its owner on every call instead of caching them, so
 * results change whenever the owner's appSettings are replaced. Many methods are alternate names
 * for the same lookup: the feature checks all go to hasFeature, the info getters to getInfo, and
 * the record getters to one DeviceDetails that is refreshed on each call. Null settings, info or
 * lists yield empty or false results rather than exceptions.
 */
package device;

import com.dalbelix.kdex.appsettings.pojo.ConnectionSequence;
import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;
import com.dalbelix.kdex.appsettings.pojo.DeviceInfo;
import com.dalbelix.kdex.appsettings.pojo.SupportedFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the device's model-settings holder that callers reach under many names (config,
 * features, capabilities, descriptor, recordHolder, ...): a live view over the device's current
 * DeviceAppSettings (which the device may replace when it reports another model).
 */
public final class DeviceConfig {
    private final DeviceConnection owner;
    /**
     * Created once per config and returned by every record getter after a refresh, so all callers
     * share one instance.
     */
    private final DeviceDetails record;

    /** The record without re-reading (for persisting written values). */
    DeviceDetails record() {
        // Unlike getRecord, this skips refresh and returns whatever values the record currently
        // holds.
        return record;
    }

    DeviceConfig(DeviceConnection owner) {
        this.owner = owner;
        this.record = new DeviceDetails(owner);
    }

    /** Quantity ids the device currently reports (live view of its measurement list). */
    public final java.util.Set<Integer> quantityIds = new java.util.AbstractSet<Integer>() {
        // Reads alertList on each call, so the set follows the current measurement list and is
        // empty when there is none.
        private java.util.Set<Integer> ids() {
            return owner.alertList == null ? java.util.Collections.<Integer>emptySet() : owner.alertList.quantityIds;
        }

        @Override
        public java.util.Iterator<Integer> iterator() {
            // Iterates over a copy, so changes to the underlying set during iteration do not
            // disturb the iterator.
            return new ArrayList<>(ids()).iterator();
        }

        @Override
        public int size() {
            return ids().size();
        }

        @Override
        public boolean contains(Object o) {
            return ids().contains(o);
        }
    };

    public DeviceAppSettings getSettings() {
        return owner.appSettings;
    }

    /** The model's device info, or null when the device has no model settings. */
    public DeviceInfo getInfo() {
        DeviceAppSettings s = owner.appSettings;
        return s == null ? null : s.getDeviceInfo();
    }

    public DeviceInfo load() {
        return getInfo();
    }

    public DeviceInfo getDescriptor() {
        return getInfo();
    }

    /** True when the model lists the feature as supported. */
    public boolean hasFeature(String featureName) {
        DeviceAppSettings s = owner.appSettings;
        // Checks for a non-null feature list before asking the settings, so a model without one
        // reports false.
        return s != null && s.getSupportedFeatures() != null && s.hasSupportedFeature(featureName);
    }

    public boolean has(String featureName) {
        return hasFeature(featureName);
    }

    public boolean supports(String featureName) {
        return hasFeature(featureName);
    }

    public boolean hasFlag(String featureName) {
        return hasFeature(featureName);
    }

    public boolean getBoolean(String featureName) {
        return hasFeature(featureName);
    }

    /** True when the feature is supported by the device's firmware version (and enabled). */
    public boolean isEnabled(String featureName) {
        DeviceAppSettings s = owner.appSettings;
        if (s == null || s.getSupportedFeatures() == null) return false;
        // The first entry whose name matches decides the result; later entries with the same name
        // are never consulted.
        for (SupportedFeature f : s.getSupportedFeatures()) {
            if (featureName.equals(f.getName())) {
                return f.isEnabled() && s.supportsFeatureVersion(featureName);
            }
        }
        return false;
    }

    public List<SupportedFeature> getSupportedFeatures() {
        DeviceAppSettings s = owner.appSettings;
        // Returns an immutable empty list when nothing is known, and the settings' own list
        // otherwise.
        return s == null || s.getSupportedFeatures() == null ? Collections.<SupportedFeature>emptyList() : s.getSupportedFeatures();
    }

    public List<ConnectionSequence> getConnectionSequences() {
        DeviceAppSettings s = owner.appSettings;
        // Unlike getSupportedFeatures, the empty fallback here is a new mutable ArrayList.
        return s == null || s.getConnectionSequences() == null ? new ArrayList<ConnectionSequence>() : s.getConnectionSequences();
    }

    /** BLE services of the model: the standard ones by name. */
    public List<String> getServiceNames() {
        // The boolean chooses between standard and app-defined services; a null info is passed on
        // unchanged.
        return ModelInfo.services(getInfo(), false);
    }

    /** BLE services of the model defined by the app's service files. */
    public List<String> getCustomServiceNames() {
        return ModelInfo.services(getInfo(), true);
    }

    /** Identification of the device (model, firmware, serial number); one object per device. */
    public DeviceDetails getRecord() {
        return record.refresh();
    }

    public DeviceDetails getDetails() {
        return record.refresh();
    }

    public DeviceDetails getVersions() {
        return record.refresh();
    }

    public DeviceDetails getFirmwareInfo() {
        return record.refresh();
    }

    public ModelInfo getModel() {
        // Builds a new ModelInfo on each call, even around a null info.
        return new ModelInfo(getInfo());
    }

    public String getProductName() {
        DeviceInfo i = getInfo();
        return i == null ? "" : i.getModelString();
    }

    public CharSequence getDescription() {
        DeviceInfo i = getInfo();
        // Falls back to the device name when no info is available.
        return i == null ? owner.name : i.toString();
    }

    /** Numeric model code of the device, 0 when unknown. */
    public int getCode() {
        DeviceInfo i = getInfo();
        if (i == null) return 0;
        try {
            // A non-numeric model code such as "A12" also yields 0.
            return Integer.parseInt(i.getModelCodeOrZero());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The Bluetooth device the link talks to (address when no link was opened yet). */
    public Object getDevice() {
        // Returns the link's device object once it is set, otherwise the address string, so
        // callers must handle both types.
        return owner.gattCommunicator.device != null ? owner.gattCommunicator.device : owner.address;
    }
}
