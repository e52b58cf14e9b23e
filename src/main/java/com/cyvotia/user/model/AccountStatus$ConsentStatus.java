/*
 * Maps a consent value from text to one of four states.
 */
package com.cyvotia.user.model;

public enum AccountStatus$ConsentStatus {
    Accept,
    Reject,
    Unset,
    Unknown;

    /**
     * Matches names ignoring case, so "accept" gives Accept; null or any other text, even
     * "unknown", falls to Unknown.
     */
    public static AccountStatus$ConsentStatus fromString(String input) {
        if (AccountStatus$ConsentStatus.Accept.name().equalsIgnoreCase(input))
            return AccountStatus$ConsentStatus.Accept;
        else if (AccountStatus$ConsentStatus.Reject.name().equalsIgnoreCase(input))
            return AccountStatus$ConsentStatus.Reject;
        else if (AccountStatus$ConsentStatus.Unset.name().equalsIgnoreCase(input))
            return AccountStatus$ConsentStatus.Unset;
        else
            return AccountStatus$ConsentStatus.Unknown;
    }
}
