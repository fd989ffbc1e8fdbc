/*
 * Observer that keeps only the latest onNext value and hands it to onResult on completion, with
 * flags for completion, error and cancellation. A disposable added in the constructor runs
 * onUnsubscribe when this observer is disposed, and it marks a cancel only if the stream had not
 * completed.
 */
package app.task.impl;

import android.util.Log;

import io.reactivex.observers.ResourceObserver;
import io.reactivex.disposables.Disposable;

public class UseCaseSubscriber<T> extends ResourceObserver<T> {

    private static final String TAG = "g";

    protected boolean canceled;
    protected boolean completed;
    protected boolean error;
    protected T value;

    public UseCaseSubscriber() {
        add(new Disposable() {
            @Override
            public void dispose() {
                onUnsubscribe();
            }

            @Override
            public boolean isDisposed() {
                return canceled;
            }
        });
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isError() {
        return error;
    }

    @Override
    public void onComplete() {
        Log.i(TAG, "onCompleted");

        completed = true;

        // Passes the last value received, or null if the stream completed without emitting.
        onResult(value);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();

        // An error sets the flag but never calls onResult.
        error = true;
    }

    @Override
    public void onNext(T value) {
        Log.i(TAG, "onNext:" + value);

        this.value = value;
    }

    protected void onCanceled() {
        // override this method to trace onUnsubscribe
    }

    protected void onResult(T result) {
        // override this method to receive "onNext" result when "onCompleted"
    }

    private void onUnsubscribe() {
        // Disposal after completion is not a cancel, so onCanceled fires only for unfinished
        // streams.
        if (!isCompleted()) {
            Log.i(TAG, "onUnsubscribe");

            canceled = true;

            onCanceled();
        }
    }
}
