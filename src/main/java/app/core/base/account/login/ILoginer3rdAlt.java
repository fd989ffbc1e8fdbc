package app.core.base.account.login;

import app.common.account.request.callback.LoginCallback;
import app.common.account.result.LoginResult;

/**
 * Logs in with a token a third party issued earlier, naming its provider.
 */
public interface ILoginer3rdAlt extends LoginResult {
    void login(CharSequence token, CharSequence provider, LoginCallback callback);
}
