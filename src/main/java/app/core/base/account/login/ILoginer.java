package app.core.base.account.login;

import app.common.account.request.callback.LoginCallback;
import app.common.account.result.LoginResult;

/**
 * Logs in with an account name and its password; the outcome goes to the callback.
 */
public interface ILoginer extends LoginResult {
    void login(CharSequence account, CharSequence password, LoginCallback callback);
}
