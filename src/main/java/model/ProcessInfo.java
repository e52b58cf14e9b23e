/*
 * Immutable: the constructor stores its four arguments unchanged. With no equals, two instances
 * with the same values compare by identity.
 */
package model;

/** One running process of the app: name, pid, importance and whether it is the app's default process. */
public final class ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessInfo(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
