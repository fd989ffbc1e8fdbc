package app.core.base.account.login;

import android.app.Activity;

import app.common.account.request.callback.LoginCallback;
import app.modules.account.handle.LoginHandle;

/**
 * Signs in with a third party for the given client id and gets the account service's token for it
 * ("custom", valid for "expires" seconds).
 */
public interface Loginer3rd extends LoginHandle {
    void login(Activity activity, String clientId, LoginCallback callback);
}
