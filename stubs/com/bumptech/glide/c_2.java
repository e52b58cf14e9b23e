package com.bumptech.glide;

import android.util.Log;

/**
 * The app's base for in-app message parts (block builders, block data, view models), kept where
 * R8 put it, with the static breadcrumb log the app writes for crash reports: c() records a
 * message, b() records that a device finished identifying.
 */
public abstract class c_2 {
    public static final String TAG = "Breadcrumbs";

    public c_2() {
    }

    public static void c(String message) {
        Log.i(TAG, message);
    }

    public static void b() {
        c("Device identified");
    }
}
