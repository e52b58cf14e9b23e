package androidx.constraintlayout.widget;

/**
 * Stands in for R8's name of ConstraintSet.Layout, as far as the app reads it: the vertical
 * links of one view, each a view id or -1 (l topToTop, m topToBottom, n bottomToTop,
 * o bottomToBottom).
 */
public class g_2 {
    public int l = -1;
    public int m = -1;
    public int n = -1;
    public int o = -1;
}
