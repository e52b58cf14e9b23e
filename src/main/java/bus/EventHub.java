package bus;

import eventbus.EventBus;

/** The app's event bus under another name: getDefault() is eventbus.EventBus.getDefault(). */
public class EventHub {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
