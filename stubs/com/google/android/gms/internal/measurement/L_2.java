package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement event-editing (EES) error (R8 name L_2), thrown by w_2.b when a program fails. */
public class L_2 extends Exception {
    public L_2(String message, Throwable cause) {
        super(message, cause);
    }
}
