package app.task.impl;

import h.b.b0;
import h.b.g0;
import h.b.h0;

/**
 * Stateless, so one shared instance serves every caller.
 */
final class ExecuteSchedulersFunction implements h0 {

    private static final ExecuteSchedulersFunction INSTANCE = new ExecuteSchedulersFunction();

    private ExecuteSchedulersFunction() {
        super();
    }

    public static h0 create() {
        return INSTANCE;
    }

    @Override
    public g0 apply(b0 observable) {
        return Schedulers.subscribeAndObserve(observable);
    }
}
