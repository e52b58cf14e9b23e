package chartdata;

/** Stand-in for MPAndroidChart's Entry under its renamed package: a point at (x, y). */
public class ChartEntry extends S2.c_2 {
    public ChartEntry(float x, float y) {
        super(x, y);
    }
}
