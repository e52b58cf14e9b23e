/*
 * Contract for a remote service client: whether it needs an account, which scopes it asks for by
 * default, how it binds and how it disconnects.
 */
package app.apiclient;

import java.util.Set;

import app.common.AccountAccessor;

/** Client of a remote API service. */
public interface ApiClient {
    boolean requiresSignIn();

    Set getDefaultScopes();

    /** Binds the service with the account (null when no sign-in is needed) and scopes. */
    void getRemoteService(AccountAccessor accountAccessor, Set scopes);

    void disconnect(String reason);

    void disconnect();
}
