/*
 * Pairs a sign-in status with the resolved account; both are final and set only by the
 * constructor.
 */
package app.signin;

import app.common.ResolveAccountResponse;
import app.connection.ConnectionStatus;

/** Answer to a sign-in: its status and, on success, the resolved account. */
public final class SignInResponse {
    public final ConnectionStatus connectionStatus;
    public final ResolveAccountResponse resolveAccountResponse;

    public SignInResponse(ConnectionStatus connectionStatus, ResolveAccountResponse resolveAccountResponse) {
        this.connectionStatus = connectionStatus;
        this.resolveAccountResponse = resolveAccountResponse;
    }
}
