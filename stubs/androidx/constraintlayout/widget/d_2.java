package androidx.constraintlayout.widget;

/** Stands in for R8's name of ConstraintLayout.LayoutParams. */
public class d_2 extends ConstraintLayout.LayoutParams {
    public d_2(int width, int height) {
        super(width, height);
    }
}
