package androidx.fragment.app;

/** Stands in for R8's name of the fragment package's transition info: o tells whether it pops. */
public class o_2 {
    public final boolean o;

    public o_2(boolean isPop) {
        this.o = isPop;
    }
}
