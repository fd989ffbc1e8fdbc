package app.common.account.exception;

/**
 * A login the app itself refuses (e.g. the SIM changed since the device's account was made).
 */
public class LoginException extends Exception {
    public LoginException(String message) {
        super(message);
    }
}
