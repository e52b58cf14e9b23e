/*
 * Maps one BLE service definition from JSON: file metadata, the service UUID and its
 * characteristics, which can be looked up by UUID.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.List;
import java.util.UUID;

import json.JsonName;

public class ServiceData
{
    @JsonName("FileVersion")
    private String fileVersion;

    @JsonName("ReleaseDate")
    private String releaseDate;

    @JsonName("FileName")
    private String fileName;

    @JsonName("FileDescription")
    private String fileDescription;

    @JsonName("DocumentNumber")
    private int documentNumber;

    @JsonName("ServiceUUID")
    private UUID serviceUuid;

    @JsonName("ServiceCharacteristics")
    private List<ServiceCharacteristic> characteristics;

    public final List<ServiceCharacteristic> getCharacteristics()
    {
        return characteristics;
    }

    public final UUID getServiceUuid()
    {
        return serviceUuid;
    }

    //----------------------------------------------------------------------------------------------
    public final ServiceCharacteristic findCharacteristic(UUID uuid)
    {
        // A linear scan returns the first characteristic whose UUID equals the argument, or null
        // if none does. equals runs on each stored UUID, so a characteristic without a UUID throws
        // a NullPointerException when reached, while a null argument yields null because
        // UUID.equals(null) is false.
        for (ServiceCharacteristic characteristic : characteristics)
            if (characteristic.getUuid().equals(uuid))
                return characteristic;
        return null;
    }
}
