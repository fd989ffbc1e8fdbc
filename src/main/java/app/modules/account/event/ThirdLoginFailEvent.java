package app.modules.account.event;

/**
 * Posted on the bus when a third-party login failed: the platform, the error, code and message.
 */
public class ThirdLoginFailEvent {
    private final int platform;
    private final Throwable error;
    private final String code;
    private final String message;

    public ThirdLoginFailEvent(int platform, Throwable error, String code, String message) {
        this.platform = platform;
        this.error = error;
        this.code = code;
        this.message = message;
    }

    public int getPlatform() {
        return platform;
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
