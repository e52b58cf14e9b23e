package events;

/** A log sync task stopped; the poster sets tag and success, read as className and succeeded. */
public class SyncStateEvent extends MeasurementLogger implements AliasedEvent {
    public String tag;
    public boolean success;

    @Override
    public void copyAliases() {
        className = tag;
        succeeded = success;
    }
}
