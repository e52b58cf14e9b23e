package app.work;

/** A unit of work run by a {@link WorkQueue}. */
public interface WorkItem extends Runnable {
}
