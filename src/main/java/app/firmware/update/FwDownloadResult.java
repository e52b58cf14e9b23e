/*
 * Result holder with a single flag that stays false until set.
 */
package app.firmware.update;

/**
 * The outcome of a successful UPG download: the update and Bluetooth files are saved, and
 * isFirmwareUpdate says whether the file's header asks for the Bluetooth profile to be updated
 * first ("UPDATE PROFILE FIRST,YES").
 */
public final class FwDownloadResult {
    public boolean isFirmwareUpdate;
}
