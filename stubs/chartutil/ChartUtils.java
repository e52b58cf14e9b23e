package chartutil;

/** Stand-in for MPAndroidChart's Utils under its renamed package (the library is not served here). */
public final class ChartUtils {
    private ChartUtils() {
    }

    public static float dpToPx(float dp) {
        return Z2.f_2.c(dp);
    }
}
