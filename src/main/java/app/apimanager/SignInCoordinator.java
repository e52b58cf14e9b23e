/*
 * Holds the client and scopes fixed at construction; callbacks is the one mutable field and stays
 * null until assigned.
 */
package app.apimanager;

import java.util.Set;

import app.apiclient.ApiClient;
import app.callbacks.ClientCallbacks;

/** Runs the sign-in for an API client: the sign-in client, the requested scopes and where results go. */
public final class SignInCoordinator {
    public final ApiClient signInClient;
    public final Set scopes;
    public ClientCallbacks callbacks;

    public SignInCoordinator(ApiClient signInClient, Set scopes) {
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
