/*
 * Stateless shared transformer that only switches downstream delivery onto the observe scheduler
 * from Schedulers; the subscription thread is left unchanged.
 */
package app.task.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ObserveOnFunction implements ObservableTransformer {

    private static final ObserveOnFunction INSTANCE = new ObserveOnFunction();

    private ObserveOnFunction() {
        super();
    }

    public static ObservableTransformer create() {
        return INSTANCE;
    }

    @Override
    public ObservableSource apply(Observable observable) {
        return Schedulers.observeOnScheduler(observable);
    }
}
