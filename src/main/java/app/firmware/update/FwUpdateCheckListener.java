/*
 * Callback pair telling a caller a FwUpdateCheck finished or failed.
 */
package app.firmware.update;

public interface FwUpdateCheckListener {
    void fwUpdateCheckFinished(FwUpdateCheck fwUpdateCheck);

    void fwUpdateCheckFailed(FwUpdateCheck fwUpdateCheck);
}
