package app.core.base.account.login.impl;

import android.app.Activity;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.ILoginer3rd;

/**
 * Twitter sign-in. The app carries no Twitter SDK, so the sign-in cannot be shown and the login fails
 * with that message.
 */
public class TwitterLoginer implements ILoginer3rd {
    @Inject
    public TwitterLoginer() {
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        callback.onFail(null, "-1", "Twitter sign-in is not available");
    }
}
