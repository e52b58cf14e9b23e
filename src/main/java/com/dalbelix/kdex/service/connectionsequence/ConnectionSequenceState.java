/*
 * Four states of a connection sequence: not started, task running, task complete, all tasks
 * complete.
 */
package com.dalbelix.kdex.service.connectionsequence;

public enum ConnectionSequenceState {
    cms_NOT_STARTED,
    cms_TASK_RUNNING,
    cms_TASK_COMPLETE,
    cms_ALL_TASKS_COMPLETE
}
