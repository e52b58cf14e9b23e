/*
 * Base for in-app message content, holding an enabled flag, an options object and a message
 * string, all fixed at construction.
 */
package com.cyvotia.inapp;

public abstract class InAppContent {
    public final boolean enabled;
    public final com.bumptech.glide.b_2 options;
    public final String message;

    public InAppContent(boolean enabled, com.bumptech.glide.b_2 options, String message) {
        super();
        this.enabled = enabled;
        this.options = options;
        this.message = message;
    }
}
