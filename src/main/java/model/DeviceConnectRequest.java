/*
 * Carries the connected meter's physicalId. getAttributes and p each build a fresh map holding it
 * under thing_id. m and n return the fixed event name and the Sdk origin.
 */
package model;

import com.bumptech.glide.d_2;
import com.cyvotia.analytics.EventOrigin;

import java.util.HashMap;

/**
 * The SDK analytics event telling that a meter (a thing, known by its physical id, the BLE
 * address) connected and is ready; the SDK's request dispatcher hands it to each event-log
 * provider as eventName with getAttributes(), and to the in-app messages as an SDK event (m, p).
 */
public final class DeviceConnectRequest extends d_2 {
    public final String eventName = "thing_connected";
    public final String physicalId;

    public DeviceConnectRequest(String physicalId) {
        this.physicalId = physicalId;
    }

    public HashMap<String, String> getAttributes() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("thing_id", physicalId);
        return attributes;
    }

    @Override
    public String m() {
        return eventName;
    }

    @Override
    public EventOrigin n() {
        return EventOrigin.Sdk;
    }

    @Override
    public HashMap<String, Object> p() {
        // Copies the string map into the wider value type that p returns. A null physicalId stays
        // a null value under thing_id.
        return new HashMap<>(getAttributes());
    }
}
