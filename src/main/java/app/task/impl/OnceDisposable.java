/*
 * Disposable base class that uses compareAndSet on an atomic flag so onDispose runs at most once,
 * even when dispose is called repeatedly or concurrently; isDisposed reports that flag.
 */
package app.task.impl;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public abstract class OnceDisposable implements Disposable {

    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public void dispose() {
        if (disposed.compareAndSet(false, true)) {
            onDispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }

    protected abstract void onDispose();
}
