package app.core.base.account.login.impl;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.account.login.ILoginerAid;
import app.core.framework.module.network.HttpClient2;

/**
 * Login with the device's Android id: the service logs in the account it keeps for this device,
 * making it (named by extraInfo, when given) on the first call.
 */
public class AidLoginer implements ILoginerAid {
    private final HttpClient2 client;

    @Inject
    public AidLoginer(HttpClient2 client) {
        this.client = client;
    }

    @Override
    public void login(CharSequence androidId, CharSequence extraInfo, LoginCallback callback) {
        Map<String, Object> form = new HashMap<>();
        form.put("aid", androidId);
        form.put("nickname", extraInfo);
        AccountRequest.post(client, "login_aid", form, callback);
    }
}
