package R2;

import android.graphics.DashPathEffect;

/**
 * Stand-in for MPAndroidChart's LegendEntry (R8 name f_2; the library is not served here): a label,
 * b form (1 none, 2 empty, 3 the legend's default, 4 square, 5 circle, 6 line), c form size and
 * d line width in dp (NaN: the legend's), e line dash, f colour (0x112233: none).
 */
public class f_2 {
    public String a;
    public int b = 3;
    public float c = Float.NaN;
    public float d = Float.NaN;
    public DashPathEffect e;
    public int f = 0x112233;
}
