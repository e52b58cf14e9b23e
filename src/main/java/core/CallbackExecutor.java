package core;

import java.util.concurrent.Executor;

/** An executor that task listeners and callbacks are run on. */
public interface CallbackExecutor extends Executor {
}
