package app.core.base.account.login.impl;

import android.app.Activity;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.Loginer3rd;

/**
 * Facebook sign-in for a client id. The app carries no Facebook SDK, so the sign-in cannot be shown and the
 * login fails with that message.
 */
public class FacebookThirdLoginer implements Loginer3rd {
    @Inject
    public FacebookThirdLoginer() {
    }

    @Override
    public void login(Activity activity, String clientId, LoginCallback callback) {
        callback.onFail(null, "-1", "Facebook sign-in is not available");
    }
}
