package app.core.base.account.login;

import android.app.Activity;

import app.common.account.request.callback.LoginCallback;
import app.common.account.result.LoginResult;

/**
 * Logs in through a third party's sign-in, shown over the given activity.
 */
public interface ILoginer3rd extends LoginResult {
    void login(Activity activity, LoginCallback callback);
}
