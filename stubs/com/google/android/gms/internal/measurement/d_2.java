package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Stand-in for the event that measurement event editing (EES) works on (R8 name d_2): name a, time b, params c. */
public final class d_2 {
    public String a;
    public long b;
    public final Map<String, Object> c;

    public d_2(String name, long timestamp, Map<String, Object> params) {
        this.a = name;
        this.b = timestamp;
        this.c = params == null ? new HashMap<>() : params;
    }

    /** A copy whose params can change without touching this event. */
    public d_2 copy() {
        return new d_2(a, b, new HashMap<>(c));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof d_2)) {
            return false;
        }
        d_2 event = (d_2) other;
        return b == event.b && Objects.equals(a, event.a) && c.equals(event.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
