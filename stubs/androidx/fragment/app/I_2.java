package androidx.fragment.app;

/**
 * Stands in for R8's name of androidx.fragment.app.Fragment where the code only passes a fragment
 * on and casts it back to its own fragment class; an interface, so those casts compile.
 */
public interface I_2 {
}
