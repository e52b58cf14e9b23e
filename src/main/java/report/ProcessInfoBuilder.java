/*
 * Mutable builder whose public fields are set directly; if never set, pid and importance stay 0
 * and defaultProcess stays false.
 */
package report;

import model.ProcessInfo;

/** Collects the fields of a ProcessInfo; build() fails when no process name was set. */
public final class ProcessInfoBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;

    public ProcessInfo build() {
        if (processName == null) throw new IllegalStateException("Missing required properties: processName");
        return new ProcessInfo(processName, pid, importance, defaultProcess);
    }
}
