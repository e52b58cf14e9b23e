package io.realm.log;

import android.util.Log;

/** Stand-in for Realm's io.realm.log.RealmLog; c is its warn, written to the Android log. */
public final class RealmLog {
    private RealmLog() {
    }

    public static void c(String message, Object... args) {
        Log.w("REALM_JAVA", args.length == 0 ? message : String.format(message, args));
    }
}
