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
import repository.DataRepository;
import repository.ExtendedScanPolicy;

/**
 * The app's dependency graph, built in BaseApplication.onCreate (Dagger writes DaggerAppComponent
 * from this class and AppModule). The app's classes read the public provider fields; several
 * fields, named as their users name them, hand out the same object.
 */
@Singleton
@Component(modules = AppModule.class)
public abstract class AppComponent {
    public final BindingProvider<AppPreferencesManager> preferencesManagerProvider = new BindingProvider<>(this::appPreferencesManager);
    public final BindingProvider<AppPreferencesManager> preferenceManagerProvider = new BindingProvider<>(this::appPreferencesManager);
    public final BindingProvider<AppPreferencesManager> appPreferencesManagerProvider = new BindingProvider<>(this::appPreferencesManager);
    public final BindingProvider<AppPreferencesManager> appPreferencesProvider = new BindingProvider<>(this::appPreferencesManager);
    public final BindingProvider<AppPreferencesManager> preferencesProvider = new BindingProvider<>(this::appPreferencesManager);
    public final BindingProvider<PreferenceHolder> preferenceHolderProvider = new BindingProvider<>(this::preferenceHolder);
    public final BindingProvider<PreferenceHolder> preferencesHelperProvider = new BindingProvider<>(this::preferenceHolder);
    public final BindingProvider<JsonMapper> gsonProvider = new BindingProvider<>(this::jsonMapper);
    public final BindingProvider<SessionManager> sessionManagerProvider = new BindingProvider<>(this::sessionManager);
    public final BindingProvider<DeviceManager> deviceManagerProvider = new BindingProvider<>(this::deviceManager);
    public final BindingProvider<DataRepository> dataRepositoryProvider = new BindingProvider<>(this::dataRepository);
    public final BindingProvider<ExtendedScanPolicy> scanPolicyProvider = new BindingProvider<>(this::extendedScanPolicy);
    public final BindingProvider<AnalyticsTracker> analyticsProvider = new BindingProvider<>(this::analyticsTracker);
    public final BindingProvider<AnalyticsTracker> analyticsTrackerProvider = new BindingProvider<>(this::analyticsTracker);
    public final BindingProvider<AnalyticsTracker> trackerProvider = new BindingProvider<>(this::analyticsTracker);
    public final BindingProvider<SettingsApi> settingsApiProvider = new BindingProvider<>(this::settingsApi);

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
