/*
 * In-app content whose layout is an HttpRequest, alongside the common enabled flag, options and
 * message.
 */
package com.cyvotia.inapp;

import requests.HttpRequest;

public final class LayoutInAppMessage extends InAppContent {
    public final HttpRequest layout;

    public LayoutInAppMessage(HttpRequest layout, boolean enabled, com.bumptech.glide.b_2 options, String message) {
        super(enabled, options, message);
        this.layout = layout;
    }
}
