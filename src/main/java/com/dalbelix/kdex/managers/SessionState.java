/*
 * Mutable holder of an integer index and an active flag.
 */
package com.dalbelix.kdex.managers;

public final class SessionState {
    public int index;
    public boolean active;
}
