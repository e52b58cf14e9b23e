/*
 * Abstract view model for one device: the constructor runs the subclass's setup, then opens
 * realm6, reads a PreferenceRecord from it into deviceQuery and passes that record with a
 * SettingsChangeListener (mode 3) to m0.e. onCleared runs the parent's cleanup, then calls i() on
 * deviceQuery and closes realm6. Subclasses supply setup and onItemsUpdated.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.alerts2.SettingsChangeListener;
import app.model.realm.PreferenceRecord;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import device.DeviceInfo2;
import di.AppComponent;
import javax.inject.Provider;

import io.realm.m0;

import java.util.List;

public abstract class BaseDeviceViewModel extends ReadingsViewModel {
   public LiveData transformedLiveData;
   public final MutableLiveData stateLiveData = new MutableLiveData();
   public final AppPreferencesManager deviceManager;
   public final DeviceInfo2 device;
   public final io.realm.N_2 realm6;
   /**
    * Read from realm6 in the constructor; onCleared calls i() on it before realm6 is closed.
    */
   public final PreferenceRecord deviceQuery;

   /**
    * setup() runs before realm6 and deviceQuery are assigned, so an override must not touch either
    * field. manager and deviceManager are both taken from the same appPreferencesManagerProvider.
    */
   public BaseDeviceViewModel(Application application, DeviceInfo2 device) {
      super(application);
      AppComponent component = BaseApplication.component;
      this.manager = (AppPreferencesManager) ((Provider) component.appPreferencesManagerProvider).get();
      this.deviceManager = (AppPreferencesManager) ((Provider) component.appPreferencesManagerProvider).get();
      this.device = device;
      this.setup();
      this.realm6 = io.realm.N_2.V();
      this.deviceQuery = (PreferenceRecord) this.realm6.b0(PreferenceRecord.class).l();
      SettingsChangeListener listener = new SettingsChangeListener(this, 3);
      m0.e(this.deviceQuery, listener);
   }

   /**
    * Each resource is checked and closed on its own, so a null deviceQuery does not stop realm6
    * from being closed.
    */
   @Override
   public final void onCleared() {
      super.onCleared();
      m0 query = this.deviceQuery;
      if (query != null) {
         query.i();
      }

      io.realm.e_2 realm = this.realm6;
      if (realm != null) {
         realm.close();
      }
   }

   public abstract void setup();

   public abstract void onItemsUpdated(List items);
}
