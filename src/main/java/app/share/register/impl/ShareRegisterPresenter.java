package app.share.register.impl;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.common.account.request.callback.LoginCallback;
import app.common.util.tools.DeviceIdHelper;
import app.core.base.account.login.impl.AccountRequest;
import app.core.framework.module.network.HttpClient2;
import app.di.scope.AppContextQualifier;
import app.share.register.ShareRegistrar;

/**
 * Registers the device's account at the account service by its Android id.
 */
public class ShareRegisterPresenter implements ShareRegistrar {
    private final Context context;
    private final HttpClient2 client;

    @Inject
    public ShareRegisterPresenter(@AppContextQualifier Context context, HttpClient2 client) {
        this.context = context;
        this.client = client;
    }

    @Override
    public void register(CharSequence inviteCode, LoginCallback callback) {
        Map<String, Object> form = new HashMap<>();
        form.put("aid", DeviceIdHelper.getAndroidId(context));
        form.put("invite", inviteCode);
        AccountRequest.post(client, "register_aid", form, callback);
    }
}
