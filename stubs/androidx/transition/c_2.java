package androidx.transition;

/**
 * Stands in for R8's name of androidx.transition.AutoTransition: fades out disappearing views,
 * moves and resizes the rest, then fades in appearing views, one after another.
 */
public class c_2 extends d_2 {
    public c_2() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT)).addTransition(new ChangeBounds()).addTransition(new Fade(Fade.IN));
    }
}
