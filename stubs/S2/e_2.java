package S2;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineDataSet (R8 name e_2; the library is not served here).
 * Fields: a line colours, c label, e highlight enabled, j draw values, o entries, t highlight colour,
 * u/v draw vertical/horizontal highlight line, w highlight line width, x line width, z circle
 * colours (one per entry), A circle hole colour, B circle radius, C hole radius, E draw circles.
 * a() recomputes the x and y ranges after o changes.
 */
public class e_2 {
    public List<Integer> a = new ArrayList<>();
    public String c;
    public boolean e = true;
    public boolean j = true;
    public List o;
    public int t = Color.rgb(255, 187, 115);
    public boolean u = true;
    public boolean v = true;
    public float w = 0.5f;
    public float x = 2.5f;
    public List<Integer> z = new ArrayList<>();
    public int A = Color.WHITE;
    public float B = 8f;
    public float C = 4f;
    public boolean E = true;

    public float xMin;
    public float xMax;
    public float yMin;
    public float yMax;

    public e_2(String label, List entries) {
        this.c = label;
        this.o = entries == null ? new ArrayList<>() : entries;
        a.add(Color.rgb(140, 234, 255));
        z.add(Color.rgb(140, 234, 255));
        a();
    }

    /** Recomputes the ranges of the entries. */
    public void a() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object item : o) {
            c_2 entry = (c_2) item;
            xMin = Math.min(xMin, entry.Y);
            xMax = Math.max(xMax, entry.Y);
            yMin = Math.min(yMin, entry.value);
            yMax = Math.max(yMax, entry.value);
        }
    }

    public int getColor() {
        return a == null || a.isEmpty() ? Color.BLACK : a.get(0);
    }

    public int getCircleColor(int index) {
        return z == null || z.isEmpty() ? getColor() : z.get(index % z.size());
    }
}
