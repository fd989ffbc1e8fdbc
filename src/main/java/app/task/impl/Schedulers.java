/*
 * Holds two process-wide schedulers, one backed by a JobExecutor for work and one from
 * ObserveSchedulerProvider for delivery, and hands out transformers that apply them to an
 * Observable. UseCase's default constructor reads the same two fields.
 */
package app.task.impl;

import app.core.base.arch.thread.executor.JobExecutor;
import app.core.base.arch.thread.executor.ObserveSchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public class Schedulers {

    /**
     * Created once when the class loads, so all work subscribed here shares that single executor.
     */
    static Scheduler jobScheduler = io.reactivex.schedulers.Schedulers.from(new JobExecutor());
    static Scheduler observeScheduler = new ObserveSchedulerProvider().getScheduler();

    static ObservableSource subscribeOnJobScheduler(Observable observable) {
        return observable.subscribeOn(jobScheduler);
    }

    static ObservableSource observeOnScheduler(Observable observable) {
        return observable.observeOn(observeScheduler);
    }

    public static <T> ObservableTransformer<T, T> executeJobScheduler() {
        return JobSchedulerFunction.create();
    }

    public static <T> ObservableTransformer<T, T> executeObserveOnScheduler() {
        return ObserveOnFunction.create();
    }

    public static <T> ObservableTransformer<T, T> executeSchedulers() {
        return ExecuteSchedulersFunction.create();
    }

    /**
     * Used by ExecuteSchedulersFunction to apply both schedulers in one step.
     */
    static ObservableSource subscribeAndObserve(Observable observable) {
        return observable
                .subscribeOn(jobScheduler)
                .observeOn(observeScheduler);
    }
}
