package com.privetix.framework.mvc.request;

import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.CommandResponse;

/**
 * A command that runs a Runnable on the thread it is posted to; it answers success when the
 * Runnable returns and failure with the exception when it throws.
 */
public class RunnerRequest extends AbsRequest {
    private final Runnable runnable;

    public RunnerRequest(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public CommandResponse execute() {
        try {
            runnable.run();
            return CommandResponse.success(null);
        } catch (RuntimeException e) {
            return CommandResponse.failure(e);
        }
    }
}
