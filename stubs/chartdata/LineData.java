package chartdata;

/** Stand-in for MPAndroidChart's LineData under its renamed package. */
public class LineData extends S2.d_2 {
    public LineData(S2.e_2... sets) {
        super(sets);
    }
}
