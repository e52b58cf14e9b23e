/*
 * Builds a JSON body from the task's public fields and posts it with Retrofit to the URL given in
 * the settings. Every field must be filled before run, and readings must not be null. A static
 * WeatherSyncService flag, shared by all tasks, lets only one post be in flight: run skips when
 * the flag is set, sets it before enqueueing, and hands the service to the MultiTypeHolder
 * callback.
 */
package com.dalbelix.kdex.service;

import app.holder.MultiTypeHolder;

import com.dalbelix.kdex.managers.SessionManager;

import java.util.ArrayList;

import logging.AppLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import readings.AlertList;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import thermal.units.MeasurementUnits;

/**
 * Sends one minute's readings of a meter to the Ambient Weather service (the settings'
 * AmbientDataUrl) as JSON: the account, the hashed device name, its firmware, the minute
 * (epoch millis), the heat-stress flag and the valid readings. One upload runs at a time; the
 * response callback (MultiTypeHolder) clears the uploading flag.
 */
public final class AmbientDataTask implements Runnable {
    /** The upload in flight, shared by all tasks. */
    public static final WeatherSyncService service = new WeatherSyncService();

    public String accountId;
    public String deviceHash;
    public String firmware;
    public AlertList readings;
    public long timestamp;
    public String flag;

    /** The service's upload call; the address is the full URL from the settings. */
    interface AmbientApi {
        @POST
        Call<ResponseBody> send(@Url String url, @Body RequestBody body);
    }

    @Override
    public void run() {
        // settings may be null before they load; this then yields no URL and run returns.
        String url = SessionManager.getInstance().settings == null ? null
                : SessionManager.getInstance().settings.getAmbientDataUrl();
        // A skipped run is dropped, not queued for later.
        if (url == null || url.isEmpty() || service.isUploading) {
            AppLog.instance.debug("Ambient - not sending: no URL or an upload in flight", new Object[0]);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("accountId", accountId);
            body.put("device", deviceHash);
            body.put("firmware", firmware);
            body.put("timestamp", timestamp);
            body.put("flag", flag);
            JSONArray values = new JSONArray();
            // Iterates a copy of the map's values, so the loop does not walk the live collection.
            for (MeasurementUnits reading : new ArrayList<>(readings.values.values())) {
                // Invalid or dirty readings are left out, so the array can be empty; the body is
                // still sent.
                if (!reading.isValid() || reading.dirty) {
                    continue;
                }
                JSONObject value = new JSONObject();
                value.put("quantity", reading.quantityId);
                value.put("unit", reading.unitCode);
                value.put("value", reading.value);
                values.put(value);
            }
            body.put("readings", values);
        } catch (JSONException e) {
            AppLog.instance.error("Ambient - could not build the data: " + e.getMessage(), new Object[0]);
            return;
        }
        // Retrofit needs a base URL, but @Url on send replaces it with the full address, so the
        // placeholder is never contacted. A new Retrofit instance is built on every run.
        AmbientApi api = new Retrofit.Builder().baseUrl("http://localhost/").build().create(AmbientApi.class);
        // Set before enqueue so that a task starting meanwhile sees the upload in flight.
        service.isUploading = true;
        Call call = api.send(url, RequestBody.create(body.toString(), MediaType.get("application/json")));
        // enqueue returns at once; the response or failure arrives later on MultiTypeHolder.
        call.enqueue(new MultiTypeHolder(service, 0));
    }
}
