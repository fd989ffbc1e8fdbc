package app.common.account.event;

/**
 * Posted on the bus when the Register fails: the error, the service's code and message.
 */
public class RegisterFailEvent {
    private final Throwable error;
    private final String code;
    private final String message;

    public RegisterFailEvent(Throwable error, String code, String message) {
        this.error = error;
        this.code = code;
        this.message = message;
    }

    public Throwable getError() {
        return error;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
