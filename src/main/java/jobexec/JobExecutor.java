package jobexec;

import java.util.concurrent.Executor;

/** Runs one kind of image-loading work: disk cache, source, unlimited or animation (as GlideExecutor). */
public interface JobExecutor extends Executor {
}
