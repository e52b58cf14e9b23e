package events;

/**
 * Firmware update progress for the notification. The poster sets progress, finished, success and
 * mainFirmware; the subscriber reads primary (main firmware), upgrade (finished) and failed
 * (finished without success).
 */
public class UpdateProgressEvent implements AliasedEvent {
    public int progress;
    public boolean finished;
    public boolean success;
    public boolean mainFirmware;
    public boolean primary;
    public boolean upgrade;
    public boolean failed;

    @Override
    public void copyAliases() {
        primary = mainFirmware;
        upgrade = finished;
        failed = finished && !success;
    }
}
