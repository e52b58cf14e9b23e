package chartaxis;

/** Stand-in for MPAndroidChart's XAxis under its renamed package. */
public class XAxis extends R2.h_2 {
}
