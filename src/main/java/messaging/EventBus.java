package messaging;

/** The app's event bus under another name: getDefault() is eventbus.EventBus.getDefault(). */
public class EventBus {
    public static eventbus.EventBus getDefault() {
        return eventbus.EventBus.getDefault();
    }
}
