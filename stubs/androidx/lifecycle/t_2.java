package androidx.lifecycle;

/** Stands in for R8's name of androidx.lifecycle.LifecycleOwner. */
public interface t_2 extends LifecycleOwner {
}
