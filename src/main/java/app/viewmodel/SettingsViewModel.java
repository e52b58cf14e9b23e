/*
 * Holds the settings and history screen state backed by the single PreferenceRecord in the default
 * Realm. The constructor loads that record, or runs AppContextHelper to create it, derives the
 * start and end of the history range, mirrors the record into shared preferences through
 * savePrefs, and attaches a SettingsChangeListener. onCleared removes the Realm's change listeners
 * before closing it.
 */
package app.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;

import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.managers.AppPreferencesManager;

import app.alerts2.SettingsChangeListener;
import app.camera.AppContextHelper;
import app.holder.MultiTypeHolder;
import app.model.realm.PreferenceRecord;
import device.DeviceInfo2;
import javax.inject.Provider;

import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.log.RealmLog;
import io.realm.m0;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class SettingsViewModel extends AndroidViewModel {
  public int dateFormatIdx = 0;
  /** The history screen's chosen page: 0 sessions, 1 logs. */
  public int selectedPage;
  /** The date last picked in the calendar, so that the calendar reopens on it. */
  public java.util.Date selectedDate = new java.util.Date();
  public final AppPreferencesManager manager = (AppPreferencesManager) ((Provider) BaseApplication.component.appPreferencesManagerProvider).get();
  public final Realm realm = Realm.getDefaultInstance();
  public boolean metricUnits;
  public PreferenceRecord prefs;
  public DeviceInfo2 device;
  public LocalDate today = LocalDate.now();
  public LocalDateTime start;
  public LocalDateTime end;
  public MultiTypeHolder status;
  public List items;
  public boolean dirty;
  public LocalDateTime lastUpdate;
  /** Whether power save is on; kept only in memory (SettingsChangeListener sets it when the record's powerSaveIsOn changes). */
  public boolean powerSaveOn;

  public SettingsViewModel(Application application) {
    super(application);
    this.prefs = (PreferenceRecord) this.realm.where(PreferenceRecord.class).l();
    if (this.prefs == null) {
      // The next lines read prefs directly, so AppContextHelper must leave prefs set when the
      // record was missing.
      this.realm.S(new AppContextHelper(this, 7));
    }
    LocalDateTime rangeStart;
    int maxAge = this.prefs.getMaxAge();
    int cacheSize = this.prefs.getCacheSize();
    // maxAge 0 passes 1 to a_2.i, 2 passes 3, and every other value passes 2, each together with
    // cacheSize.
    if (maxAge == 0) {
      rangeStart = android.support.v4.media.session.a_2.i(1, cacheSize);
    } else if (maxAge != 2) {
      rangeStart = android.support.v4.media.session.a_2.i(2, cacheSize);
    } else {
      rangeStart = android.support.v4.media.session.a_2.i(3, cacheSize);
    }
    this.start = rangeStart;
    // The range ends at the last instant of today, so readings from later today still fall inside
    // it.
    this.end = LocalDateTime.of(LocalDate.now(), LocalTime.MAX);
    this.items = new ArrayList();
    savePrefs(this.prefs);
    m0.e(this.prefs, new SettingsChangeListener(this, 5));
  }

  /**
   * Copies three record fields into shared preferences with separate apply() calls: isAutoSync as
   * "is_time_format_24", getBatchSize as "date_format_idx" and getTimeout as
   * "units_of_measure_idx". It also sets metricUnits from isVibrate.
   */
  public final void savePrefs(PreferenceRecord record) {
    AppPreferencesManager appPreferencesManager = this.manager;
    boolean isAutoSync = record.isAutoSync();
    appPreferencesManager.preferences.sharedPreferences.edit().putBoolean("is_time_format_24", isAutoSync).apply();
    int batchSize = record.getBatchSize();
    // Out-of-range values fall back to the default format
    int dateFormat = batchSize >= 0 && batchSize <= 2 ? batchSize : 1;
    appPreferencesManager.preferences.sharedPreferences.edit().putInt("date_format_idx", dateFormat).apply();
    int timeout = record.getTimeout();
    SharedPreferences.Editor edit = appPreferencesManager.preferences.sharedPreferences.edit();
    // The timeout value is stored unchecked, so any integer reaches "units_of_measure_idx".
    edit.putInt("units_of_measure_idx", timeout).apply();
    this.metricUnits = record.isVibrate();
  }

  @Override
  public final void onCleared() {
    BaseRealm realm = this.realm;
    if (realm != null) {
      // When realm.s() is true a warning is logged, but listener removal and close still run.
      if (realm.s()) {
        RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.", realm.Y.c);
      }
      // Listeners are removed before close so none stays attached to a closed Realm.
      realm.c0.realmNotifier.removeChangeListeners(realm);
      realm.close();
    }
  }
}
