/*
 * A lazily created, process-wide holder. The first getInstance call builds it under the class lock
 * with SessionManager's mapper, so SessionManager must be ready by then. The mapper is taken once,
 * at that first call, and a later change to SessionManager's mapper is not seen here.
 * nkMeasurements is public and is never assigned in this class.
 */
package com.dalbelix.kdex;

import com.dalbelix.kdex.appsettings.pojo.NkMeasurements;
import com.dalbelix.kdex.managers.SessionManager;

import json.JsonMapper;

/**
 * Stands in for the missing NkMeasurementsHolder: holds the measurement catalogue (field name and
 * unit codes with sizes, scale factors and bad values) loaded at start-up, and the JSON mapper
 * used to read it.
 */
public final class NkMeasurementsHolder {
    private static NkMeasurementsHolder instance;

    public final JsonMapper gson;
    /** Null until the catalogue file has been loaded. */
    public NkMeasurements nkMeasurements;

    private NkMeasurementsHolder(JsonMapper gson) {
        this.gson = gson;
    }

    public static synchronized NkMeasurementsHolder getInstance() {
        if (instance == null) instance = new NkMeasurementsHolder(SessionManager.getInstance().gson);
        return instance;
    }
}
