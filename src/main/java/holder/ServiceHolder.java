/*
 * Carries one AuthService in a final field fixed at construction.
 */
package holder;

import auth.AuthService;

/**
 * Holds the SDK's session service.
 */
public final class ServiceHolder {
    public final AuthService service;

    public ServiceHolder(AuthService service) {
        this.service = service;
    }
}
