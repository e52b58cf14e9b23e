/*
 * A Runnable with two extra switches, release and reset.
 */
package tree;

/** A task that can be switched off (release) and on again (reset); run does nothing while released. */
public interface ReleasableTask extends Runnable {
    void release();

    void reset();
}
