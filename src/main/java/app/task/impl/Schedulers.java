package app.task.impl;

import app.core.base.arch.thread.executor.JobExecutor;
import app.core.base.arch.thread.executor.ObserveSchedulerProvider;
import h.b.b0;
import h.b.g0;
import h.b.h0;
import h.b.j0;

/**
 * Both schedulers are created once, when the class loads; UseCase reads them for its defaults.
 */
public class Schedulers {

    static j0 jobScheduler = h.b.e1.b_2.from(new JobExecutor());
    static j0 observeScheduler = new ObserveSchedulerProvider().getScheduler();

    static g0 subscribeOnJobScheduler(b0 observable) {
        return observable.subscribeOn(jobScheduler);
    }

    static g0 observeOnScheduler(b0 observable) {
        return observable.observeOn(observeScheduler);
    }

    /**
     * Each of these returns one shared instance; the type parameter only helps the caller's
     * inference.
     */
    public static <T> h0<T, T> executeJobScheduler() {
        return JobSchedulerFunction.create();
    }

    public static <T> h0<T, T> executeObserveOnScheduler() {
        return ObserveOnFunction.create();
    }

    public static <T> h0<T, T> executeSchedulers() {
        return ExecuteSchedulersFunction.create();
    }

    /**
     * Same result as applying executeJobScheduler and then executeObserveOnScheduler.
     */
    static g0 subscribeAndObserve(b0 observable) {
        return observable
                .subscribeOn(jobScheduler)
                .observeOn(observeScheduler);
    }
}
