package app.core.base.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks a set number of times at a fixed period on one background thread (e.g. a 59 s
 * countdown: addTask(task, 59, 1000L, 1000)). A task ends after its last run or when stopped;
 * either way onStop is called once.
 */
public final class TaskScheduler {
    private static final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "TaskScheduler");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private TaskScheduler() {
    }

    /**
     * Runs task.execute() count times, the first after delayMillis, then every periodMillis.
     */
    public static void addTask(final Task task, int count, long delayMillis, long periodMillis) {
        synchronized (task) {
            if (task.future != null) {
                return;
            }
            task.count = count;
            task.total = 0;
            task.stopped = false;
            task.future = executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (task.isStopped()) {
                        return;
                    }
                    task.execute();
                    task.total++;
                    if (task.total >= task.count) {
                        task.stop();
                    }
                }
            }, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
        }
    }

    public abstract static class Task {
        /** How many times the task runs. */
        protected volatile int count;
        /** How many times it has run so far (0 during the first run). */
        protected volatile int total;

        private volatile boolean stopped;
        private ScheduledFuture<?> future;

        public abstract void execute();

        /** Called once when the task ends: after its last run or on stop(). */
        public void onStop() {
        }

        public boolean isStopped() {
            return stopped;
        }

        public void stop() {
            synchronized (this) {
                if (stopped || future == null) {
                    return;
                }
                stopped = true;
                future.cancel(false);
                future = null;
            }
            onStop();
        }
    }
}
