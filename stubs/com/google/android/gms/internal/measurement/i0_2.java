package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Services analytics client (R8 name i0_2). There is no measurement service
 * here: tasks given to b run at once, and logged events are kept in a list while collection is on.
 * a is the log tag, e the registered (listener, proxy) pairs, h the remote service (none).
 */
public class i0_2 {
    /** The remote measurement service; listener proxies are registered with it when present. */
    public interface Remote {
        void registerOnMeasurementEventListener(g0_2 listener) throws RemoteException;
    }

    /** One logged event. */
    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long timestampMillis;

        Event(String origin, String name, Bundle params, long timestampMillis) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.timestampMillis = timestampMillis;
        }
    }

    public final String a = "FA";
    public final List<Object> e = new ArrayList<>();
    public Remote h;

    final List<Event> events = new ArrayList<>();
    boolean collectionEnabled = true;
    String userId;

    /** Runs an analytics task. */
    public void b(Runnable task) {
        task.run();
    }

    synchronized void logEvent(String origin, String name, Bundle params) {
        if (collectionEnabled) {
            events.add(new Event(origin, name, params == null ? new Bundle() : new Bundle(params), System.currentTimeMillis()));
        }
    }

    /** The events logged so far, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized String getUserId() {
        return userId;
    }
}
