package S2;

/**
 * Stand-in for MPAndroidChart's Entry (R8 name c_2; the library is not served here): one point.
 * Y holds the point's x position, value its y value and X any data the app attaches.
 */
public class c_2 {
    public float Y;
    public float value;
    public Object X;

    public c_2(float x, float y) {
        this.Y = x;
        this.value = y;
    }
}
