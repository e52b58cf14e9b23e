package di;

import app.analytics.AnalyticsTracker;
import app.network.SettingsApi;

import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.DeviceManager;
import com.dalbelix.kdex.managers.PreferenceHolder;
import com.dalbelix.kdex.managers.SessionManager;

import javax.inject.Singleton;

import dagger.Component;
import json.JsonMapper;
import module.AppModule;
import r7.a_2;
import repository.DataRepository;
import repository.ExtendedScanPolicy;

/**
 * The app's dependency graph, built in BaseApplication.onCreate (Dagger writes DaggerAppComponent
 * from this class and AppModule). The app's classes read the public provider fields (Dagger's
 * providers, r7.a_2), one for each binding.
 */
@Singleton
@Component(modules = AppModule.class)
public abstract class AppComponent {
    public final a_2<AppPreferencesManager> appPreferencesManagerProvider = this::appPreferencesManager;
    public final a_2<PreferenceHolder> preferenceHolderProvider = this::preferenceHolder;
    public final a_2<JsonMapper> gsonProvider = this::jsonMapper;
    public final a_2<SessionManager> sessionManagerProvider = this::sessionManager;
    public final a_2<DeviceManager> deviceManagerProvider = this::deviceManager;
    public final a_2<DataRepository> dataRepositoryProvider = this::dataRepository;
    public final a_2<ExtendedScanPolicy> scanPolicyProvider = this::extendedScanPolicy;
    public final a_2<AnalyticsTracker> analyticsTrackerProvider = this::analyticsTracker;
    public final a_2<SettingsApi> settingsApiProvider = this::settingsApi;

    abstract AppPreferencesManager appPreferencesManager();

    abstract PreferenceHolder preferenceHolder();

    abstract JsonMapper jsonMapper();

    abstract SessionManager sessionManager();

    abstract DeviceManager deviceManager();

    abstract DataRepository dataRepository();

    abstract ExtendedScanPolicy extendedScanPolicy();

    abstract AnalyticsTracker analyticsTracker();

    abstract SettingsApi settingsApi();
}
