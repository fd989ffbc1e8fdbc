/*
 * Stateless shared transformer that moves only subscription, and with it the upstream work, onto
 * the job scheduler from Schedulers; the delivery thread is left unchanged.
 */
package app.task.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class JobSchedulerFunction implements ObservableTransformer {

    private static final JobSchedulerFunction INSTANCE = new JobSchedulerFunction();

    private JobSchedulerFunction() {
        super();
    }

    public static ObservableTransformer create() {
        return INSTANCE;
    }

    @Override
    public ObservableSource apply(Observable observable) {
        return Schedulers.subscribeOnJobScheduler(observable);
    }
}
