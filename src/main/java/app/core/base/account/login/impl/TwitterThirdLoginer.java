package app.core.base.account.login.impl;

import android.app.Activity;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.Loginer3rd;

/**
 * Twitter sign-in for a client id. The app carries no Twitter SDK, so the sign-in cannot be shown and the
 * login fails with that message.
 */
public class TwitterThirdLoginer implements Loginer3rd {
    @Inject
    public TwitterThirdLoginer() {
    }

    @Override
    public void login(Activity activity, String clientId, LoginCallback callback) {
        callback.onFail(null, "-1", "Twitter sign-in is not available");
    }
}
