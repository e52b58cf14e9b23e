package com.google.android.material;

/** Stands in for R8's name of Material's R: its ids come from the app's merged resource table. */
public final class R_2 {
    private R_2() {
    }

    public static final class attr extends com.dalbelix.kdex.R.attr {
        private attr() {
        }
    }

    public static final class layout extends com.dalbelix.kdex.R.layout {
        private layout() {
        }
    }
}
