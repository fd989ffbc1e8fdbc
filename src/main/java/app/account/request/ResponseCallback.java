package app.account.request;

/**
 * The outcome of one account API call.
 */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFail(Throwable error);
}
