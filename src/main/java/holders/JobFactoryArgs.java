/*
 * An immutable bundle of seven references passed as one argument, each set once by the
 * constructor. Because every part is typed Object, a wrong part shows up only as a
 * ClassCastException when the reader casts it.
 */
package holders;

/**
 * The parts an engine-task factory is built from: the executors for disk cache, source, unlimited
 * and animation work, the job and resource listeners, and the object pool. The reader casts each
 * part to the type it needs.
 */
public final class JobFactoryArgs {
  public final Object diskCacheExecutor;
  public final Object sourceExecutor;
  public final Object unlimitedExecutor;
  public final Object animationExecutor;
  public final Object jobListener;
  public final Object resourceListener;
  public final Object pool;

  /**
   * All parameters are Object, so swapped arguments still compile; pass them in field order.
   */
  public JobFactoryArgs(Object diskCacheExecutor, Object sourceExecutor, Object unlimitedExecutor,
      Object animationExecutor, Object jobListener, Object resourceListener, Object pool) {
    this.diskCacheExecutor = diskCacheExecutor;
    this.sourceExecutor = sourceExecutor;
    this.unlimitedExecutor = unlimitedExecutor;
    this.animationExecutor = animationExecutor;
    this.jobListener = jobListener;
    this.resourceListener = resourceListener;
    this.pool = pool;
  }
}
