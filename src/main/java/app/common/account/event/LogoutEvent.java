package app.common.account.event;

/**
 * Posted on the bus when the account logged out.
 */
public class LogoutEvent {
}
