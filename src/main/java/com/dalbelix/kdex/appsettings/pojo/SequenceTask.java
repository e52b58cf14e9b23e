/*
 * Maps one named step of a connection sequence, with boxed stop-on-fail and await-complete flags.
 */
package com.dalbelix.kdex.appsettings.pojo;

import json.JsonName;

public class SequenceTask
{
    @JsonName("Task")
    private String taskName;

    @JsonName("StopOnFail")
    private Boolean stopOnFail;

    @JsonName("AwaitComplete")
    private Boolean awaitComplete;


    public final Boolean getStopOnFail()
    {
        return stopOnFail;
    }

    public final String getTaskName()
    {
        return taskName;
    }

    public SequenceTask(String taskName, Boolean sof)
    {
        // Tasks built here always get awaitComplete true; only the name and the stop-on-fail flag
        // come from the caller.
        awaitComplete = true;
        this.taskName = taskName;
        this.stopOnFail = sof;
    }
}
