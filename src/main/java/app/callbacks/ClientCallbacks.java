/*
 * Holds one API client's connection state: the client, its manager and key, and mutable slots for
 * the account accessor, scopes and a readiness flag. onSignInFailed looks the key up in the
 * manager's connection map and passes the status on with no extra detail.
 */
package app.callbacks;

import app.apimanager.ApiConnection;
import app.apimanager.ApiKey;
import app.apimanager.ApiManager;
import app.connection.ConnectionStatus;

/**
 * Joins service connection and sign-in for one API client: whichever finishes last asks for the
 * remote service with the stored account accessor and scopes.
 */
public final class ClientCallbacks {
    public final Object client;
    public final Object manager;
    public final Object apiKey;
    public Object accountAccessor;
    public Object scopes;
    public boolean serviceReady;

    public ClientCallbacks(Object client, ApiManager manager, ApiKey apiKey) {
        this.client = client;
        this.manager = manager;
        this.apiKey = apiKey;
    }

    /** Reports the failure to the manager's connection for this key, if it still has one. */
    public void onSignInFailed(ConnectionStatus status) {
        // The fields are typed Object and cast back here. If the key's connection has been
        // removed, the failure goes nowhere.
        ApiConnection connection = ((ApiManager) manager).connections.get((ApiKey) apiKey);
        if (connection != null) connection.onConnectionFailed(status, null);
    }
}
