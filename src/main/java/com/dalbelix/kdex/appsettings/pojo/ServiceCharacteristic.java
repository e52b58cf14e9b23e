/*
 * Maps one BLE characteristic from JSON: its type, UUID, permission and arrays of field name,
 * field unit and event codes. The getters return the stored arrays themselves, so writing into one
 * changes this object.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.UUID;

import json.JsonName;

public class ServiceCharacteristic
{
    @JsonName("Type")
    private String type;

    @JsonName("UUID")
    private UUID uuid;

    @JsonName("Permission")
    private String permission;

    @JsonName("FieldNameCode")
    private int[] fieldNameCodes;

    @JsonName("FieldUnitCode")
    private int[] fieldUnitCodes;

    @JsonName("EventCode")
    private int[] eventCodes;

    public final int[] getFieldNameCodes()
    {
        return fieldNameCodes;
    }

    public final int[] getFieldUnitCodes()
    {
        return fieldUnitCodes;
    }

    public final UUID getUuid()
    {
        return uuid;
    }

    public final String getType()
    {
        return type;
    }
}
