package chartaxis;

/** Stand-in for MPAndroidChart's YAxis under its renamed package. */
public class YAxis extends R2.a_2 {
    public YAxis(boolean rightSide) {
        super(rightSide);
    }
}
