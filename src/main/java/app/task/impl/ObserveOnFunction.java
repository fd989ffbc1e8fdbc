package app.task.impl;

import h.b.b0;
import h.b.g0;
import h.b.h0;

/**
 * Stateless singleton; changes only where results are observed, not where subscription runs.
 */
final class ObserveOnFunction implements h0 {

    private static final ObserveOnFunction INSTANCE = new ObserveOnFunction();

    private ObserveOnFunction() {
        super();
    }

    public static h0 create() {
        return INSTANCE;
    }

    @Override
    public g0 apply(b0 observable) {
        return Schedulers.observeOnScheduler(observable);
    }
}
