/*
 * Defines two origins only; the enum carries no data or behaviour.
 */
package com.cyvotia.analytics;

/** Where an analytics event comes from; the app's own events are App, the SDK's own are Sdk. */
public enum EventOrigin {
    App,
    Sdk
}
