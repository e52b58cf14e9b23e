package androidx.fragment.app;

/** Stands in for R8's name of androidx.fragment.app.FragmentActivity. */
public abstract class N_2 extends FragmentActivity {
}
