package app.account.response;

import app.account.request.ResponseCallback;
import app.core.framework.net.http.RequestHandle;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands an API call's answer (or its error) to the callback; cancelling it drops the call.
 */
public class CallbackObserver<T> implements Observer<T>, RequestHandle {
    private final ResponseCallback<T> callback;
    private volatile Disposable disposable;
    private volatile boolean canceled;

    public CallbackObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (canceled) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T value) {
        if (!canceled && callback != null) {
            callback.onSuccess(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!canceled && callback != null) {
            callback.onFail(e);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void cancel() {
        canceled = true;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
