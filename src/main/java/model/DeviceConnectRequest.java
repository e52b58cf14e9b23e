package model;

import java.util.HashMap;

/**
 * The SDK analytics event telling that a meter (a thing, known by its physical id, the BLE
 * address) connected and is ready; the SDK's request dispatcher hands it to each event-log
 * provider as eventName with getAttributes().
 */
public final class DeviceConnectRequest {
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
}
