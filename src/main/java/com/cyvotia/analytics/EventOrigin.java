package com.cyvotia.analytics;

/** Where an analytics event comes from; the app's own events are App. */
public enum EventOrigin {
    App
}
