package app.task.impl;

import h.b.b0;
import h.b.g0;
import h.b.h0;

/**
 * One per use case, not shared; apply reads that use case's schedulers at the time it runs.
 */
final class SubscribeOnFunction implements h0 {

    private final UseCase useCase;

    private SubscribeOnFunction(UseCase useCase) {
        this.useCase = useCase;
    }

    public static h0 create(UseCase useCase) {
        return new SubscribeOnFunction(useCase);
    }

    @Override
    public g0 apply(b0 observable) {
        return useCase.applySchedulers(observable);
    }
}
