package image.transition;

/** A target that a Transition can draw into: the image view targets implement it (as Glide's Transition.ViewAdapter). */
public interface EventRule {
}
