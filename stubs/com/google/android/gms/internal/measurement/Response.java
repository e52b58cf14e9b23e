package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the SDK's failed-request response that R8 moved into this package: the HTTP status
 * (0 when no answer came), the server's error code (such as "common.missingFields"), its message,
 * and the failure when the request never got an answer.
 */
public class Response {
    public int statusCode;
    public String errorCode;
    public String message;
    public Throwable failure;
}
