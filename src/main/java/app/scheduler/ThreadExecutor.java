package app.scheduler;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} for running tasks.
 */
public interface ThreadExecutor extends Executor {
}
