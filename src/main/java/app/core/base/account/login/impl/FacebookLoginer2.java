package app.core.base.account.login.impl;

import android.app.Activity;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.ILoginer3rd;

/**
 * Facebook sign-in. The app carries no Facebook SDK, so the sign-in cannot be shown and the login fails
 * with that message.
 */
public class FacebookLoginer2 implements ILoginer3rd {
    @Inject
    public FacebookLoginer2() {
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        callback.onFail(null, "-1", "Facebook sign-in is not available");
    }
}
