package com.dalbelix.kdex.managers;

import callbacks.SessionCallback;
import callbacks.SettingsCallback;

import com.dalbelix.kdex.application.BaseApplication;
import com.dalbelix.kdex.appsettings.pojo.AppSettings;
import com.dalbelix.kdex.appsettings.pojo.NkMeasurements;

import json.JsonMapper;

import session.SessionStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lazily created singleton. Only gson and listeners are set on creation; the other fields stay
 * null until assigned.
 */
public final class SessionManager
        implements
        SessionCallback,
        SettingsCallback {


    public JsonMapper gson;

    public AppSettings settings;

    public AppSettings savedSettings;

    public NkMeasurements measurements;

    public SessionStatus state;

    public ArrayList<StatusListener> listeners;

    public WeakReference activityRef;

    public String label;

    public static SessionManager instance;

    public final void notifyListeners(boolean savedOrUpdated, boolean deleted) {
        // Listeners are called in the order they were added. Adding or removing a listener inside
        // a callback throws ConcurrentModificationException.
        for (StatusListener listener : listeners) {
            listener.onStateChanged(savedOrUpdated, deleted);
        }
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            SessionManager sessionManager = new SessionManager();

            sessionManager.gson = (JsonMapper) BaseApplication.component.gsonProvider.get();

            sessionManager.listeners = new ArrayList<>();

            instance = sessionManager;
        }
        return instance;
    }

    /**
     * The connection state a stored device of the given type (its settings' DeviceType) is
     * restored in at start, as GattCommunicator counts states: every type starts disconnected (0);
     * the app connects to a meter only when a screen or connection task asks for it.
     */
    public final int getConnectionState(String deviceType) {
        return 0;
    }

    public final String buildFilePath(String chartFileName) {
        // settings must be set. For example, prefix "base/", name "a" and extension ".png" give
        // "base/a.png".
        return settings.getProductImageUrl().concat(chartFileName).concat(settings.getProductImageExt());
    }
}
