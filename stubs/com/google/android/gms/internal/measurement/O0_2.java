package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a measurement app config (R8 name O0_2): it holds the app's event-editing (EES) programs. */
public final class O0_2 {
    public final List<w_2.Program> eesPrograms = new ArrayList<>();

    /** How many EES programs the config carries; 0 means events are not edited. */
    public int r() {
        return eesPrograms.size();
    }
}
