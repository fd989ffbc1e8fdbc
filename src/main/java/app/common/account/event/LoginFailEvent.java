package app.common.account.event;

/**
 * Posted on the bus when the Login fails: the error, the service's code and message.
 */
public class LoginFailEvent {
    private final Throwable error;
    private final String code;
    private final String message;

    public LoginFailEvent(Throwable error, String code, String message) {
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
