package com.privetix.framework.mvc.core;

/**
 * Outcome of a command, read through {@code CommandResponse.getStatus()}.
 */
public enum CommandStatus {
    SUCCESS,
    FAILURE,
    /** No handler answered the command. */
    UNHANDLED;

    public boolean isSuccess() {
        return this == SUCCESS;
    }
}
