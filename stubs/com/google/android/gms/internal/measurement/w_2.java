package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the measurement event-editing (EES) evaluator (R8 name w_2). It runs its programs over
 * each event; c holds the state of the last run.
 */
public final class w_2 {
    /** One program: it may edit state.b or add to state.c, and says whether it applied. */
    public interface Program {
        boolean run(c_2 state);
    }

    public final List<Program> programs = new ArrayList<>();
    public c_2 c;

    public w_2(List<Program> programs) {
        this.programs.addAll(programs);
    }

    /** Runs every program on the event; true when at least one applied. */
    public boolean b(d_2 event) throws L_2 {
        c = new c_2(event);
        boolean applied = false;
        for (Program program : programs) {
            try {
                applied |= program.run(c);
            } catch (RuntimeException e) {
                throw new L_2("EES program failed on " + event.a, e);
            }
        }
        return applied;
    }
}
