package com.privetix.framework.mvc.core;

/**
 * Receives the answer to a command posted with {@code CommandBus.postCommandEvent}.
 */
public interface ResponseCallback {
    void onCommandResponse(CommandResponse response);
}
