package eventbus;

import org.greenrobot.eventbus.EventBusException;

import events.AliasedEvent;
import timber.log.Timber;

/**
 * The app's event bus: a thin handle on greenrobot's default EventBus, so that events posted here
 * and through org.greenrobot.eventbus.EventBus reach the same subscribers. install() makes the
 * default bus also find handlers annotated with eventbus.Subscribe, q8.j_2 and bus.Subscriber; it
 * must run before anything calls org.greenrobot.eventbus.EventBus.getDefault().
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private static boolean installed;

    /** Installs greenrobot's default bus with the index for this app's subscribe annotations. Safe to call again. */
    public static synchronized void install() {
        if (installed) return;
        installed = true;
        try {
            org.greenrobot.eventbus.EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // The default bus was created earlier: only greenrobot's own @Subscribe is found on it.
            Timber.tag("EventBus").e("install() came after the default bus was created: %s", e.getMessage());
        }
    }

    public static EventBus getDefault() {
        install();
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return getDefault();
    }

    public static EventBus b() {
        return getDefault();
    }

    private static org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /** Posts to greenrobot's default bus; an AliasedEvent first copies its values to its other field names. */
    public void post(Object event) {
        if (event instanceof AliasedEvent) ((AliasedEvent) event).copyAliases();
        bus().post(event);
    }

    public void register(Object subscriber) {
        bus().register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus().unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus().isRegistered(subscriber);
    }

    /** post */
    public void e(Object event) {
        post(event);
    }

    /** register */
    public void i(Object subscriber) {
        register(subscriber);
    }

    /** unregister */
    public void k(Object subscriber) {
        unregister(subscriber);
    }
}
