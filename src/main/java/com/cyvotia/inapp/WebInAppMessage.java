/*
 * In-app content that adds a url string to the common enabled flag, options and message.
 */
package com.cyvotia.inapp;

public final class WebInAppMessage extends InAppContent {
    public final String url;

    public WebInAppMessage(String url, boolean enabled, com.bumptech.glide.b_2 options, String message) {
        super(enabled, options, message);
        this.url = url;
    }
}
