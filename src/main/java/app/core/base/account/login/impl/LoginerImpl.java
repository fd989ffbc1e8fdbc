package app.core.base.account.login.impl;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.ILoginer;
import app.core.framework.module.network.HttpClient2;

/**
 * Account and password login at the account service.
 */
public class LoginerImpl implements ILoginer {
    private final HttpClient2 client;

    @Inject
    public LoginerImpl(HttpClient2 client) {
        this.client = client;
    }

    @Override
    public void login(CharSequence account, CharSequence password, LoginCallback callback) {
        Map<String, Object> form = new HashMap<>();
        form.put("account", account);
        form.put("pwd", password);
        AccountRequest.post(client, "login", form, callback);
    }
}
