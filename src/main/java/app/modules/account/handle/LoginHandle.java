package app.modules.account.handle;

import app.common.account.result.LoginResult;

/**
 * Handle of a third-party login that has been started; its outcome arrives on the bus.
 */
public interface LoginHandle extends LoginResult {
}
