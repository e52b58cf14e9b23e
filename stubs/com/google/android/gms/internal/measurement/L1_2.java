package com.google.android.gms.internal.measurement;

import java.io.File;

/**
 * Stand-in for an R8-merged two-slot holder (R8 name L1_2); what X and Y hold depends on the user:
 * the zip file and entry of a found native library, a result callback and its session, or (built from
 * a File) the output file of a photo capture in X.
 */
public final class L1_2 {
    public Object X;
    public Object Y;

    public L1_2(int kind, boolean unused) {
    }

    /** Output options of a photo capture: X is the file the photo is written to. */
    public L1_2(File file) {
        this.X = file;
    }
}
