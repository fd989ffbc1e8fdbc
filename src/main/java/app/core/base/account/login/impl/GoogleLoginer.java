package app.core.base.account.login.impl;

import android.app.Activity;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.ILoginer3rd;

/**
 * Google sign-in. The app carries no Google SDK, so the sign-in cannot be shown and the login fails
 * with that message.
 */
public class GoogleLoginer implements ILoginer3rd {
    @Inject
    public GoogleLoginer() {
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        callback.onFail(null, "-1", "Google sign-in is not available");
    }
}
