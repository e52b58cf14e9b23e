/*
 * Plain mutable holder for an account SID, auth token and sending number.
 */
package com.dalbelix.kdex.service;

public final class TwilioCredentials {

    public String accountSid;
    public String authToken;
    public String fromNumber;
}
