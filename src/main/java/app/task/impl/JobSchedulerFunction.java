package app.task.impl;

import h.b.b0;
import h.b.g0;
import h.b.h0;

/**
 * Stateless singleton; changes only where subscription runs, not where results are observed.
 */
final class JobSchedulerFunction implements h0 {

    private static final JobSchedulerFunction INSTANCE = new JobSchedulerFunction();

    private JobSchedulerFunction() {
        super();
    }

    public static h0 create() {
        return INSTANCE;
    }

    @Override
    public g0 apply(b0 observable) {
        return Schedulers.subscribeOnJobScheduler(observable);
    }
}
