/*
 * Transformer bound to one UseCase that delegates to that use case's applySchedulers, so compose
 * uses the use case's own schedulers. Unlike the other transformers, a new instance is made for
 * each call.
 */
package app.task.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class SubscribeOnFunction implements ObservableTransformer {

    private final UseCase useCase;

    private SubscribeOnFunction(UseCase useCase) {
        this.useCase = useCase;
    }

    public static ObservableTransformer create(UseCase useCase) {
        return new SubscribeOnFunction(useCase);
    }

    @Override
    public ObservableSource apply(Observable observable) {
        return useCase.applySchedulers(observable);
    }
}
