/*
 * A screen's permission request ends in exactly one of these two values.
 */
package app.tasks;

/** Whether the permissions a screen asked for were granted. */
public enum PermissionState {
    GRANTED,
    DENIED
}
