/*
 * Pairs a realm with a RealmReadyCallback; the class only holds the two references and does no
 * waiting itself.
 */
package app.nativelib;

import com.dalbelix.kdex.managers.RealmReadyCallback;

/** A realm and the callback to run once it has reached a requested version. */
public final class RealmWaiter {
    public final Object realm;
    public final RealmReadyCallback readyCallback;

    public RealmWaiter(Object realm, RealmReadyCallback readyCallback) {
        this.realm = realm;
        this.readyCallback = readyCallback;
    }
}
