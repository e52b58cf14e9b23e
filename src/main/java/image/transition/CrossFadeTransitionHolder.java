/*
 * Combines a task that can be released with a transition factory that lazily builds one
 * CrossFadeTransition and caches it in the target field. Calling release makes run do nothing
 * until reset clears the flag. Otherwise run clears the animation's pending field and starts it
 * with the stored duration.
 */
package image.transition;

import animation.AnimationFactory;

import tree.ReleasableTask;

public final class CrossFadeTransitionHolder implements TransitionFactory, ReleasableTask {
    public int duration;
    public boolean released;
    public Object target;

    @Override // tree.ReleasableTask
    public void run() {
        if (this.released) {
            return;
        }
        AnimationFactory animationFactory = (AnimationFactory) this.target;
        animationFactory.pending = null;
        AnimationFactory.start(animationFactory, this.duration);
    }

    @Override // tree.ReleasableTask
    public void release() {
        this.released = true;
    }

    @Override // image.transition.TransitionFactory
    public Transition build(int dataSource) {
        // Data source 5 gets no transition. Every other source receives the same cached instance,
        // created on first request.
        if (dataSource == 5) {
            return NoTransition.NO_TRANSITION;
        }
        if (((CrossFadeTransition) this.target) == null) {
            this.target = new CrossFadeTransition(this.duration, this.released);
        }
        return (CrossFadeTransition) this.target;
    }

    @Override // tree.ReleasableTask
    public void reset() {
        AnimationFactory.reset((AnimationFactory) this.target);
        this.released = false;
    }
}
