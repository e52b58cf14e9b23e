/*
 * A plain holder; every flag defaults to false and progress defaults to 0 until a publisher fills
 * them.
 */
package events;

/**
 * Firmware update progress for the notification: progress in percent, upgrade once the transfer
 * finished, failed when it finished without success, primary for a main firmware update.
 */
public class UpdateProgressEvent {
    public int progress;
    public boolean upgrade;
    public boolean failed;
    public boolean primary;
}
