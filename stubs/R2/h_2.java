package R2;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's XAxis (R8 name h_2; the library is not served here). B is where the
 * labels go: 1 top, 2 bottom, 3 both sides, 4 top inside, 5 bottom inside. With v set the first and
 * last labels are kept inside the chart.
 */
public class h_2 extends AxisBase {
    public int B = 1;
    public boolean v;

    public h_2() {
        c = Z2.f_2.c(4f);
    }

    public boolean labelsOnTop() {
        return B == 1 || B == 3 || B == 4;
    }

    public boolean labelsAtBottom() {
        return B == 2 || B == 3 || B == 5;
    }
}
