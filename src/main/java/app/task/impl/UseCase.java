/*
 * Base class for cancelable RxJava tasks. A subclass supplies createObservable. execute joins that
 * observable with any linked use cases, applies this instance's schedulers and subscribes a
 * UseCaseSubscriber, and cancel disposes that subscriber. Schedulers default to those held in
 * Schedulers.
 */
package app.task.impl;

import app.task2.CancelableTask;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public abstract class UseCase implements CancelableTask {

    protected Scheduler subscribeScheduler;
    protected Scheduler observeScheduler;
    protected UseCaseSubscriber subscriber;

    private UseCase nextUseCase = null;

    public UseCase() {
        this(Schedulers.jobScheduler, Schedulers.observeScheduler);
    }

    public UseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        setScheduler(subscribeScheduler, observeScheduler);
    }

    ObservableSource applySchedulers(Observable observable) {
        return observable.subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    @Override
    public void cancel() {
        disposeSubscriber();
    }

    @Override
    public void execute() {
        // When no subscriber was set, a plain one is created once and reused by later execute
        // calls.
        if (subscriber == null) {
            subscriber = new UseCaseSubscriber<>();
        }

        subscribeTo(subscriber);
    }

    public UseCase setScheduler(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // A null argument keeps the current scheduler, so setScheduler(null, x) changes only the
        // observe side.
        if (subscribeScheduler != null) {
            this.subscribeScheduler = subscribeScheduler;
        }

        if (observeScheduler != null) {
            this.observeScheduler = observeScheduler;
        }

        return this;
    }

    /**
     * Keeps only one next link; a later call replaces it.
     */
    public UseCase concatWith(UseCase nextUseCase) {
        this.nextUseCase = nextUseCase;

        return this;
    }

    public UseCase setSubscriber(UseCaseSubscriber subscriber) {
        this.subscriber = subscriber;

        return this;
    }

    private <T> ObservableTransformer<T, T> composeTransformer() {
        return SubscribeOnFunction.create(this);
    }

    private Observable buildChain() {
        Observable observable = createObservable();

        if (nextUseCase != null) {
            // Follows the next links recursively. compose runs once on the combined observable, so
            // only the root use case's schedulers apply.
            observable = observable.concatWith(nextUseCase.buildChain());
        }

        return observable;
    }

    private void disposeSubscriber() {
        // Without a subscriber, for example on cancel before execute, nothing happens.
        if (subscriber != null) {
            subscriber.dispose();
        }
    }

    private void subscribeTo(UseCaseSubscriber subscriber) {
        buildChain()
                .compose(composeTransformer())
                .subscribe(subscriber);
    }

    protected abstract Observable createObservable();
}
