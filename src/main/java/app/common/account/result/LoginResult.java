package app.common.account.result;

/**
 * Handle of a login that has been started: each loginer the login services hand back is one. The
 * outcome itself arrives later as a LoginSuccessEvent or LoginFailEvent on the bus.
 */
public interface LoginResult {
}
