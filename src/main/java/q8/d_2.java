package q8;

import eventbus.EventBus;

/** The app's event bus under its short name: b() is eventbus.EventBus.getDefault(). */
public class d_2 {
    public static EventBus b() {
        return EventBus.getDefault();
    }
}
