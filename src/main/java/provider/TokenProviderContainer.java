/*
 * Immutable holder that keeps one token store reference, set at construction.
 */
package provider;

import token.TokenStorageProvider;

/**
 * Holds the SDK's token store.
 */
public final class TokenProviderContainer {
    public final TokenStorageProvider tokenProvider;

    public TokenProviderContainer(TokenStorageProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }
}
