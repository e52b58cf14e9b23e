package com.dalbelix.kdex.managers;

/** Stands in for the missing TokenManager: receiver of the result of an auth-token refresh (see AuthCallback). */
public interface TokenManager {
}
