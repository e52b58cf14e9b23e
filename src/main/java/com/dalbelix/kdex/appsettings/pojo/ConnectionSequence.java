/*
 * Maps one JSON connection sequence: a minimum version string and an ordered task list that starts
 * out null.
 */
package com.dalbelix.kdex.appsettings.pojo;

import java.util.List;

import json.JsonName;

public class ConnectionSequence
{
    @JsonName("MinVer")
    private String minVer;

    @JsonName("SequenceTasks")
    private List<SequenceTask> sequenceTasks = null;

    public final String getMinVer()
    {
        return minVer;
    }

    public final List<SequenceTask> getSequenceTasks()
    {
        return sequenceTasks;
    }
}
