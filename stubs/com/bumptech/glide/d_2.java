package com.bumptech.glide;

import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.cyvotia.analytics.EventOrigin;
import com.cyvotia.inapp.utils.InappLog;

import java.util.HashMap;

/**
 * R8 merged two things under this name. As a class it is the app's analytics event base: an
 * event has a name (m), an origin (n) and properties (p). As a static host it holds
 * ViewBindings.findChildViewById (k) and the in-app messaging log: u(), I() and v() (v with a
 * log priority and the source of the message).
 */
public abstract class d_2 {
    public d_2() {
    }

    public abstract String m();

    public abstract EventOrigin n();

    public abstract HashMap<String, Object> p();

    public static <T extends View> T k(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void u(String message) {
        v(Log.DEBUG, InappLog.Source.General, message);
    }

    public static void I(InappLog.Source source, String message) {
        v(Log.DEBUG, source, message);
    }

    public static void v(int priority, InappLog.Source source, String message) {
        Log.println(priority, "InApp-" + source.name(), message);
    }
}
