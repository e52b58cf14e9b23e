package chartdata;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet under its renamed package. */
public class LineDataSet extends S2.e_2 {
    public LineDataSet(String label, List entries) {
        super(label, entries);
    }
}
