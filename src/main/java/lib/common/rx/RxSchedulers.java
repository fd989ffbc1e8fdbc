package lib.common.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * Where the API's requests run.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    /** Runs the request on the I/O scheduler. */
    public static <T> ObservableTransformer<T, T> executeSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }
}
