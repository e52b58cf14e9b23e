/*
 * A TouchpointPolicyValidator built from a number of seconds. DEFAULT passes 600.
 */
package com.cyvotia.inapp;

public final class InAppDelay extends TouchpointPolicyValidator {
    public static final InAppDelay DEFAULT = new InAppDelay(600);

    public InAppDelay(int seconds) {
        super(seconds);
    }
}
