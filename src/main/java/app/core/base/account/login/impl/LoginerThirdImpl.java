package app.core.base.account.login.impl;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.ILoginer3rdAlt;
import app.core.framework.module.network.HttpClient2;

/**
 * Login with a token the account service issued for a third-party sign-in ("custom"), naming its
 * provider.
 */
public class LoginerThirdImpl implements ILoginer3rdAlt {
    private final HttpClient2 client;

    @Inject
    public LoginerThirdImpl(HttpClient2 client) {
        this.client = client;
    }

    @Override
    public void login(CharSequence token, CharSequence provider, LoginCallback callback) {
        Map<String, Object> form = new HashMap<>();
        form.put("token", token);
        form.put("provider", provider);
        AccountRequest.post(client, "login_token", form, callback);
    }
}
