package app.viewmodel;

import alerts.AlertType;

import android.app.Application;

import com.dalbelix.kdex.R;

import device.DeviceInfo2;

import events.WbgtSettingsEvent;

import app.model.realm.SessionRecord;

import repository.DeviceRepository;

/**
 * View model for a device's status.
 */
public final class DeviceStatusViewModel extends androidx.lifecycle.a_2 {
    public SessionRecord deviceManager;

    public DeviceRepository firmwareManager;
    public DeviceInfo2 bleManager;
    public WbgtSettingsEvent firmwareInfo;
    public int updateProgress, updateState;

    public DeviceStatusViewModel(Application application) {
        super(application);
    }

    public final boolean isFlagZone() {
        // The mode value is converted to an AlertType before comparing, so unknown values never
        // match FLAG_ZONE.
        return AlertType.fromCode(deviceManager.getRank()) == AlertType.FLAG_ZONE;
    }

    public final void setLevel(int newValue) {
        deviceManager.weight = newValue;
    }

    @Override
    public final void onCleared() {
        // Runs when the view model is cleared; firmwareManager must not be used afterwards.
        firmwareManager.close();
    }

    /**
     * Return the error text for the given error code.
     * @param errorCode the error code.
     */
    public final String getErrorMessage(int errorCode) {
        int resId;

        // Only codes 1, 2 and 3 have their own text; any other code, including 0 and negatives,
        // gets the connection error text.
        switch(errorCode) {
            case 2:
                resId = R.string.notif_popup_update_error_device;
                break;

            case 1:
                resId = R.string.info_error;
                break;

            case 3:
                resId = R.string.notif_popup_update_error_system;
                break;

            default:
                resId = R.string.notif_popup_connection_error;
                break;
        }

        return a().getString(resId);
    }

    /**
     * Return the status text for a device.
     */
    public final String getStatusMessage() {
        // Only ALERT_OVER gives the alert text; every other state, unknown values included, gives
        // the OK text.
        boolean overLimit = AlertType.fromCode(deviceManager.rank) == AlertType.ALERT_OVER;

        return a()
                .getString(overLimit ? R.string.notif_popup_status_alert : R.string.notif_popup_status_ok);
    }
}
