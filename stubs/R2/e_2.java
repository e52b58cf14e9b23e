package R2;

import com.github.mikephil.charting.components.ComponentBase;

/**
 * Stand-in for MPAndroidChart's Legend (R8 name e_2; the library is not served here), drawn in a row
 * under the chart. g custom entries (null: one per data set), h alignment (1 left, 2 centre,
 * 3 right), j orientation (1 horizontal), l form (as in f_2), o form size in dp.
 */
public class e_2 extends ComponentBase {
    public f_2[] g;
    public int h = 1;
    public int j = 1;
    public int l = 4;
    public float o = 8f;

    public e_2() {
        c = Z2.f_2.c(3f);
    }
}
