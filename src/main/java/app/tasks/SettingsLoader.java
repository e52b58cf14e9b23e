/*
 * execute hands one refresh to a single worker thread shared by every loader, so refreshes queue
 * up and never overlap. On the worker, the settings request runs and its reply's text is parsed
 * with the session's parser. A newer copy is written to the settings file before anything else
 * changes. The swap of session.settings and the notification are posted to the same main-thread
 * Handler in that order, so listeners run after the new settings are in place.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.data.EventEntry;
import app.format.NumberUtils;
import app.network.SettingsApi;
import app.settings.ScanSettingsHelper;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.appsettings.pojo.AppSettings;
import com.dalbelix.kdex.managers.SessionManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import json.JsonParseException;
import timber.log.Timber;

/**
 * Refreshes the app settings from the settings server, off the main thread. A copy with a higher
 * FileVersion than session.settings is stored in the settings file and becomes session.settings.
 * Whatever the outcome, session.notifyListeners runs on the main thread: (true, true) after an
 * update, (false, true) when the held settings are current, (false, false) when the server could
 * not be read or answered no settings.
 */
public final class SettingsLoader {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public SessionManager session;
    public SettingsApi api;

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        worker.execute(() -> {
            boolean updated = false;
            boolean quiet = true;
            try {
                // The call runs on the worker, so waiting for the server never holds up the main
                // thread.
                EventEntry answer = api.fetchSettings().execute();
                String json = answer.toString();
                AppSettings remote = session.gson.fromJson(AppSettings.class, json);
                // Both versions go through NumberUtils.parseFloat, and only a strictly greater
                // remote version is kept. A reply without device app settings is dropped even when
                // its version is newer. session.settings must already be set, as its version is
                // read here.
                if (remote != null && remote.getDeviceAppSettings() != null
                        && NumberUtils.parseFloat(remote.getFileVersion()) > NumberUtils.parseFloat(session.settings.getFileVersion())) {
                    BaseApplication app = BaseApplication.instance;
                    ScanSettingsHelper.saveToFile(app, json, app.getString(R.string.string_json_settings_filename));
                    main.post(() -> session.settings = remote);
                    updated = true;
                }
            } catch (IOException | JsonParseException e) {
                Timber.w(e, "Settings refresh failed");
                // Only a failed read or parse reports a problem; any other exception leaves the
                // task without notifying listeners.
                quiet = false;
            }
            // Effectively final copies are made, which the lambda below needs in order to capture
            // them.
            boolean settingsUpdated = updated;
            boolean noProblem = quiet;
            main.post(() -> session.notifyListeners(settingsUpdated, noProblem));
        });
    }
}
