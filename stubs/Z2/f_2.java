package Z2;

import android.content.res.Resources;

/** Stand-in for MPAndroidChart's Utils (R8 name f_2; the library is not served here). */
public final class f_2 {
    private f_2() {
    }

    /** Density-independent pixels to pixels, using the system display metrics. */
    public static float c(float dp) {
        // The system display density is used with no setup call, whereas the library's Utils must
        // be initialised first and returns dp unchanged until then.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
