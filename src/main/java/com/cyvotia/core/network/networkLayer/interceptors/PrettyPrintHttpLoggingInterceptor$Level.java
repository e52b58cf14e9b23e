/*
 * Four verbosity levels for the HTTP logging interceptor, ordered by ordinal as NONE, BASIC,
 * HEADERS, BODY.
 */
package com.cyvotia.core.network.networkLayer.interceptors;

public enum PrettyPrintHttpLoggingInterceptor$Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
