/*
 * Abstract base for the measurement detail screens: subclasses load, edit, save, share and export
 * one stored record, while this class holds the D_2 fields the screen reads and the shared setup.
 * The constructor takes the preferences manager and scan policy from BaseApplication.component,
 * builds a fused location client and a Geocoder for the default locale, starts sessionManager, and
 * starts the inherited HandlerThread so subclasses can post work to handler. onCleared stops
 * sessionManager after the superclass clears. Selection edits pass true to dirty.
 */
package app.viewmodel;

import android.app.Application;
import android.location.Geocoder;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.D_2;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.model.realm.LocationRecord;
import app.model.realm.PreferenceRecord;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import device.DeviceInfo2;
import di.AppComponent;
import javax.inject.Provider;
import repository.ExtendedScanPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseMeasurementViewModel extends ReadingsViewModel {

    public final D_2 statusMessages = new D_2();
    public final D_2 currentMeasurement = new D_2();
    public final D_2 locationLabel = new D_2();
    public final D_2 dirty = new D_2(false);
    public final D_2 selectedItems = new D_2();
    /**
     * The stored record the screen shows (a snapshot or a session), posted once it has loaded and
     * again on each change; null once it was deleted.
     */
    public final D_2 record = new D_2();
    /** True until the record has loaded. */
    public final D_2 loading = new D_2(true);
    public final ArrayList pendingItems = new ArrayList<>();
    public final AddressLookupCallback pageObserver = new AddressLookupCallback(this, 0);
    public D_2 resultLiveData = new D_2();
    /**
     * Fused location provider client for the application, built in the constructor.
     */
    public FusedLocationProviderClient analytics;
    public ExtendedScanPolicy sessionManager;
    public final Geocoder geocoder;
    public String selectedId;
    public DeviceInfo2 repository;
    public boolean isEditing;
    public boolean isBusy;
    public io.realm.N_2 realm10;
    public PreferenceRecord device;

    /**
     * Casts what selectedItems.d() returns to a List; the constructor hands selectedItems an
     * ArrayList first, so the cast holds from construction on.
     */
    public void addSelection(String id) {
        ((List) selectedItems.d()).add(id);
        dirty.j(true);
    }

    /**
     * Only the first matching id is removed; a missing id leaves the list unchanged, but dirty
     * still gets true.
     */
    public void removeSelection(String id) {
        ((List) selectedItems.d()).remove(id);
        dirty.j(true);
    }

    public BaseMeasurementViewModel(@NonNull Application application) {
        super(application);
        AppComponent appComponent = BaseApplication.component;
        this.manager = (AppPreferencesManager) ((Provider) appComponent.appPreferencesManagerProvider).get();
        this.sessionManager = (ExtendedScanPolicy) ((Provider) appComponent.scanPolicyProvider).get();
        analytics = LocationServices.getFusedLocationProviderClient(application);

        this.geocoder = new Geocoder(application, Locale.getDefault());

        // sessionManager is started here and stopped in onCleared, one start and one stop per view
        // model.
        sessionManager.start();

        // The thread must be started before getLooper, which returns null for a thread that is not
        // yet alive; getLooper then waits until the looper exists, so handler is usable when the
        // constructor returns.
        thread.start();
        this.handler = new Handler(thread.getLooper());

        selectedItems.j(new ArrayList<>()); // prevent null pointers
    }

    @Override
    public void onCleared() {
        super.onCleared();
        sessionManager.stop();
    }

    /**
     * Nothing happens when currentMeasurement holds no record. With hasNoCountryFlag true the
     * country is stored as an empty string: region "Peru", -12.0, -77.0, true gives country ""
     * with those coordinates. The edited record then goes to the subclass's applyEdit.
     */
    public final void updateLocation(String region, double lat, double lng, boolean hasNoCountryFlag) {
        LocationRecord record = (LocationRecord) currentMeasurement.d();
        if (record != null) {
            record.setCountry(hasNoCountryFlag ? "" : region);
            record.setLatitude(lat);
            record.setLongitude(lng);
            applyEdit(record);
        }
    }

    public abstract void loadData();

    public abstract void applyEdit(LocationRecord record);

    public abstract void saveChanges();

    public abstract void shareData();

    public abstract void exportPdfReport();

    public abstract void updateCity(String city);

    public abstract void updateNote(String note);

    public abstract void updateName(String name);

    public abstract String getTitle();

    public abstract String getSubtitle();
}
