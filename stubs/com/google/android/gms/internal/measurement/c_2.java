package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/**
 * Stand-in for the state of one event-editing (EES) run (R8 name c_2): a is the event as it came in,
 * b the event as the programs left it, c the extra events they created.
 */
public final class c_2 {
    public final d_2 a;
    public d_2 b;
    public final ArrayList<d_2> c = new ArrayList<>();

    public c_2(d_2 event) {
        this.a = event;
        this.b = event.copy();
    }
}
