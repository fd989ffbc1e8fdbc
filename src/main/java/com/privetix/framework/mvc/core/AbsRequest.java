package com.privetix.framework.mvc.core;

/**
 * A command that carries its own work: {@code CommandBus.postCommandEvent} runs {@link #execute()}
 * on the requested thread and answers the callback with what it returns.
 */
public abstract class AbsRequest {
    private volatile boolean canceled;

    public abstract CommandResponse execute();

    /** A canceled request is not executed and answers nothing. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
