package app.core.base.arch.thread.executor;

import app.scheduler.SchedulerProvider;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Results are observed on the main (UI) thread.
 */
public class ObserveSchedulerProvider implements SchedulerProvider<Scheduler> {

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
