/*
 * Callback that SessionManager.notifyListeners calls with two flags; it also has a clear hook.
 */
package com.dalbelix.kdex.managers;

public interface StatusListener {
    void onStateChanged(boolean updated, boolean deleted);
    void onCleared();
}
