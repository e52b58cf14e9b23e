/*
 * Maps an email verification state from text.
 */
package com.cyvotia.user.model;

public enum AccountStatus$EmailVerificationStatus {
    Unset,
    Pending,
    Verified;

    /**
     * Matches any constant ignoring case, so "verified" gives Verified; null or "done" gives
     * Unset.
     */
    public static AccountStatus$EmailVerificationStatus fromString(String input) {
        for (AccountStatus$EmailVerificationStatus type : AccountStatus$EmailVerificationStatus.values())
            if (type.name().equalsIgnoreCase(input))
                return type;
        return AccountStatus$EmailVerificationStatus.Unset; //as a default
    }
}
