package app.account.response;

import app.account.request.ResponseCallback;

/**
 * The outcome of an account API call that answers an entity.
 */
public interface ResultCallback<T> extends ResponseCallback<T> {
}
