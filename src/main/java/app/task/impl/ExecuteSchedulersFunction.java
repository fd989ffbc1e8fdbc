/*
 * Stateless shared transformer that makes an observable subscribe on the job scheduler and deliver
 * results on the observe scheduler, both taken from Schedulers.
 */
package app.task.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ExecuteSchedulersFunction implements ObservableTransformer {

    /**
     * Stateless, so one instance serves every caller.
     */
    private static final ExecuteSchedulersFunction INSTANCE = new ExecuteSchedulersFunction();

    private ExecuteSchedulersFunction() {
        super();
    }

    public static ObservableTransformer create() {
        return INSTANCE;
    }

    @Override
    public ObservableSource apply(Observable observable) {
        return Schedulers.subscribeAndObserve(observable);
    }
}
