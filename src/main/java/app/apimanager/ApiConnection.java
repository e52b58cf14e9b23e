/*
 * Holds a client and its last failure status, which onConnectionFailed records before
 * disconnecting.
 */
package app.apimanager;

import app.apiclient.ApiClient;
import app.connection.ConnectionStatus;

/** The connection a manager keeps for one API; a failure is kept and the client disconnected. */
public final class ApiConnection {
    public final ApiClient client;
    public ConnectionStatus lastFailure;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    public void onConnectionFailed(ConnectionStatus status, Exception cause) {
        lastFailure = status;
        // Example: status S with cause E gives "Connection failed: S E"; with no cause the
        // trailing part is dropped.
        client.disconnect("Connection failed: " + status + (cause == null ? "" : " " + cause));
    }
}
