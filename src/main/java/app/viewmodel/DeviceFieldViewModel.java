/*
 * Backs a device field screen: the constructor creates and starts a DeviceRepository and an
 * AnalyticsBridge whose holder keeps a realm handle, and onCleared stops the repository and closes
 * that handle. getFieldLabel builds the subheader text for the country or city field together with
 * its unit label.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.D_2;
import androidx.lifecycle.a_2;

import app.camera2.ContextHolder;
import units.UnitPreferences;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import repository.DeviceRepository;

public final class DeviceFieldViewModel extends a_2 {

    public final DeviceRepository geoRepository;

    public final AnalyticsBridge dataManager;

    public final D_2 fieldLiveData = new D_2();

    public String deviceName;

    public String unitName;

    public String unitLabel;

    public Integer fieldCode;

    public DeviceFieldViewModel(final Application application) {
        super(application);
        geoRepository = new DeviceRepository();
        geoRepository.start();
        dataManager = new AnalyticsBridge(19);
        // This local shadows the field of the same name; it is the bridge's holder, whose mObjects
        // onCleared reads back to close.
        ContextHolder dataManager = (ContextHolder) this.dataManager.holder;
        dataManager.mObjects = io.realm.N_2.V();
    }

    public final String getFieldLabel(int fieldId) {
        // Only R.id.field_country gets the country title; any other id falls to the city title and
        // its unit label.
        String label = fieldId == R.id.field_country ? a().getString(R.string.title_subheader_country) + " (" + UnitPreferences.getUnitLabel(6, 102, a()) + ")" : a().getString((R.string.title_subheader_city)) + " (" + UnitPreferences.getUnitLabel(7, 70, a()) + ")";
        return label;
    }

    @Override
    public final void onCleared() {
        this.geoRepository.stop();
        io.realm.N_2 realm = (io.realm.N_2) ((ContextHolder) this.dataManager.holder).mObjects;
        if (realm != null) {
            realm.close();
        }
    }
}
