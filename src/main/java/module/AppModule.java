/*
 * Dagger calls these providers to build the app component's objects. JsonMapper, PreferenceHolder
 * and SettingsApi are made once per component because of Singleton, while the unscoped providers
 * run on every injection. Managers and AnalyticsTracker come from their own getInstance, so every
 * injection shares what those return. DataRepository and ExtendedScanPolicy get a new object each
 * time.
 */
package module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AnalyticsTracker;
import app.annotation.GetPath;
import app.http.JsonGetCall;
import app.network.SettingsApi;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.dalbelix.kdex.managers.DeviceManager;
import com.dalbelix.kdex.managers.PreferenceHolder;
import com.dalbelix.kdex.managers.SessionManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import json.JsonMapper;
import repository.DataRepository;
import repository.ExtendedScanPolicy;

/**
 * What the app's component (di.AppComponent) hands out. Managers that keep their own single
 * instance are handed out as that instance; repositories, which each user opens and closes, are
 * new on every request.
 */
@Module
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /** The app's general preferences (the platform's default preferences file). */
    public static SharedPreferences defaultPreferences(Context context) {
        // Static, so code outside Dagger can open the same file. The name is the package name plus
        // _preferences, opened private to the app.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    JsonMapper jsonMapper() {
        return new JsonMapper();
    }

    @Provides
    @Singleton
    PreferenceHolder preferenceHolder() {
        // The preferences are set before the holder is returned, so an injected holder always has
        // them.
        PreferenceHolder holder = new PreferenceHolder();
        holder.sharedPreferences = defaultPreferences(application);
        return holder;
    }

    @Provides
    AppPreferencesManager appPreferencesManager() {
        return AppPreferencesManager.getInstance();
    }

    @Provides
    SessionManager sessionManager() {
        return SessionManager.getInstance();
    }

    @Provides
    DeviceManager deviceManager() {
        return DeviceManager.getInstance();
    }

    @Provides
    DataRepository dataRepository() {
        return new DataRepository();
    }

    @Provides
    ExtendedScanPolicy extendedScanPolicy() {
        return new ExtendedScanPolicy();
    }

    @Provides
    AnalyticsTracker analyticsTracker() {
        return AnalyticsTracker.getInstance(application);
    }

    /**
     * The settings server is the string resource settings_server_url; each request's path is the
     * GetPath of SettingsApi's method.
     */
    @Provides
    @Singleton
    SettingsApi settingsApi() {
        // The URL is read once, when the provider runs, and the returned call builder reuses it
        // for every request.
        String serverUrl = application.getString(R.string.settings_server_url);
        return () -> {
            try {
                // The path is looked up by reflection on each call and joined to the server URL
                // with no separator added. A missing fetchSettings method becomes
                // IllegalStateException. A method without GetPath fails with NullPointerException.
                String path = SettingsApi.class.getMethod("fetchSettings").getAnnotation(GetPath.class).value();
                return new JsonGetCall(serverUrl + path);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
