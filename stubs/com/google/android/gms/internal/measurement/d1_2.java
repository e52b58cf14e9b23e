package com.google.android.gms.internal.measurement;

/** Stand-in for the builder of a measurement event message (R8 name d1_2); X is the event being built. */
public final class d1_2 {
    public e1_2 X = new e1_2();
    private boolean built;

    /** Makes X safe to change: after b() a fresh copy is taken so the built event stays as it was. */
    public void d() {
        if (built) {
            e1_2 copy = new e1_2();
            copy.name = X.name;
            copy.timestampMillis = X.timestampMillis;
            copy.params.addAll(X.params);
            X = copy;
            built = false;
        }
    }

    /** Adds the parameter the given builder holds. */
    public void f(g1_2 param) {
        d();
        X.params.add(param.X);
    }

    public e1_2 b() {
        built = true;
        return X;
    }
}
