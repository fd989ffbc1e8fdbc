package app.common.account.event;

/**
 * Posted on the bus when a register succeeded (the new account is logged in).
 */
public class RegisterSuccessEvent {
    private final String message;

    public RegisterSuccessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
