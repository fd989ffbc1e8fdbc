package app.common.account.event;

/**
 * Posted on the bus when a login succeeded; true when the account still has its first password.
 */
public class LoginSuccessEvent {
    private final boolean defaultPassword;

    public LoginSuccessEvent(boolean defaultPassword) {
        this.defaultPassword = defaultPassword;
    }

    public boolean isDefaultPassword() {
        return defaultPassword;
    }
}
