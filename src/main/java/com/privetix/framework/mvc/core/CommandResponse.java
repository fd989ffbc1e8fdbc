package com.privetix.framework.mvc.core;

/**
 * The answer to a command: its status and the data the handler returns with it (a result on
 * success, an error Bundle or message on failure).
 */
public class CommandResponse {
    private final CommandStatus status;
    private final Object data;

    public CommandResponse(CommandStatus status, Object data) {
        this.status = status;
        this.data = data;
    }

    public static CommandResponse success(Object data) {
        return new CommandResponse(CommandStatus.SUCCESS, data);
    }

    public static CommandResponse failure(Object data) {
        return new CommandResponse(CommandStatus.FAILURE, data);
    }

    public CommandStatus getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
