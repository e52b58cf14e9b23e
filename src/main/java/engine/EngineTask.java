package engine;

import jobexec.JobExecutor;
import pools.ObjectPool;

/**
 * Makes the jobs of the image-loading engine (as Glide's EngineJobFactory): each job gets the
 * executors it runs on and the listeners it reports to, and comes from the pool when one is free.
 */
public final class EngineTask {
    public final JobExecutor diskCacheExecutor;
    public final JobExecutor sourceExecutor;
    public final JobExecutor unlimitedExecutor;
    public final JobExecutor animationExecutor;
    public final TaskListener jobListener;
    public final ResourceReleaseListener resourceListener;
    public final ObjectPool pool;

    public EngineTask(JobExecutor diskCacheExecutor, JobExecutor sourceExecutor, JobExecutor unlimitedExecutor,
            JobExecutor animationExecutor, TaskListener jobListener, ResourceReleaseListener resourceListener,
            ObjectPool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedExecutor = unlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
