package androidx.fragment.app;

/** Stands in for R8's name of FragmentTransition: a is its platform FragmentTransitionImpl. */
public final class y0_2 {
    public static final FragmentTransitionImpl a = FragmentTransition.PLATFORM_IMPL;

    private y0_2() {
    }
}
