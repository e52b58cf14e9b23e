package androidx.lifecycle;

/** Stands in for R8's name of androidx.lifecycle.ViewModel. */
public abstract class X_2 extends ViewModel {
}
