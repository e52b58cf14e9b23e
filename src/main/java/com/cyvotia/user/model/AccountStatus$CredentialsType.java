/*
 * Maps a credentials type from text to one of three states.
 */
package com.cyvotia.user.model;

public enum AccountStatus$CredentialsType {
    Anonymous,
    Email,
    Unknown;

    /**
     * Matches ignoring case, so "EMAIL" gives Email; null or unmatched text gives Unknown.
     */
    public static AccountStatus$CredentialsType fromString(String input) {
        if (AccountStatus$CredentialsType.Anonymous.name().equalsIgnoreCase(input))
            return AccountStatus$CredentialsType.Anonymous;
        else if (AccountStatus$CredentialsType.Email.name().equalsIgnoreCase(input))
            return AccountStatus$CredentialsType.Email;
        else
            return AccountStatus$CredentialsType.Unknown;
    }
}
