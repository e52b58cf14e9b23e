/*
 * Holds the token store and the session service's holder side by side, both fixed at construction,
 * so the two are reached through one object.
 */
package container;

import holder.ServiceHolder;
import provider.TokenProviderContainer;

/**
 * The SDK's parts: the token store and the session service.
 */
public final class ServiceContainer {
    public final TokenProviderContainer tokenProviderContainer;
    public final ServiceHolder authHolder;

    public ServiceContainer(TokenProviderContainer tokenProviderContainer, ServiceHolder authHolder) {
        this.tokenProviderContainer = tokenProviderContainer;
        this.authHolder = authHolder;
    }
}
