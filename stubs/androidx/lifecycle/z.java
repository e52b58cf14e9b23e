package androidx.lifecycle;

/**
 * Stands in for R8's name of LiveData's ObserverWrapper: what A_2.b keeps for each observer,
 * the lifecycle owner it is tied to (null for observeForever).
 */
public class z {
    public final LifecycleOwner owner;

    public z(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** isAttachedTo: whether this observer is tied to owner. */
    public boolean c(LifecycleOwner owner) {
        // For an observeForever entry, c(null) is true here, whereas LiveData's own wrapper always
        // answers false.
        return this.owner == owner;
    }
}
