/*
 * Registers a new account through a lazily built ShareRegistrar and reports the result as events.
 * RegisterCallback accepts a response only when its code is 1 and every profile field is present.
 * onRegisterSuccess then records the session in VipAccount, stores the password, IMSI and bid in
 * AppShare, copies HTTP cookies to the WebView and posts RegisterSuccessEvent. Rejections post
 * RegisterFailEvent.
 */
package app.common.account.api.impl;

import android.content.Context;

import app.di.scope.AppContextQualifier;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.api2.RegisterService;
import app.cookie.CookieManager;
import app.share.register.ExtendedShareRegistrar;
import app.share.register.ShareRegistrar;
import app.modules.account.component.share.AppShare;
import account.model.VipAccount;
import app.common.account.event.RegisterFailEvent;
import app.common.account.event.RegisterSuccessEvent;
import app.common.account.request.callback.LoginCallback;
import app.core.base.bus.CommandBus;
import app.common.util.tools.DeviceInfo;

public class RegisterAction implements RegisterService {
    @Inject
    @AppContextQualifier
    Context context;
    @Inject
    AppShare appShare;
    @Inject
    CookieManager cookieManager;
    @Inject
    Lazy<ShareRegistrar> registrar;
    @Inject
    VipAccount vipAccount;

    private class RegisterCallback implements LoginCallback {
        private RegisterCallback() {
        }

        @Override
        public void onFail(Throwable e, String code, String msg) {
            RegisterAction.this.onRegisterFail(e, code, msg);
        }

        @Override
        public void onSuccess(List<Cookie> cookies, JSONObject data) {
            try {
                // A missing code throws JSONException. Any code other than 1 fails with that code
                // as a string and an empty message, so 0 becomes "0".
                int code = data.getInt("code");
                if (code == 1) {
                    // All five fields use getString, so one missing field turns the whole response
                    // into a JSONException failure.
                    String bid = data.getString("bid");
                    String uid = data.getString("uid");
                    String nickname = data.getString("nickname");
                    String avatar = data.getString("avatar");
                    String password = data.getString("password");
                    int vipStatus = data.optInt("vipStatus");
                    RegisterAction.this.onRegisterSuccess(password, bid, uid, nickname, avatar, cookies, vipStatus);
                } else {
                    RegisterAction.this.onRegisterFail(null, String.valueOf(code), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                RegisterAction.this.onRegisterFail(e, "", e.toString());
            }
        }

        @Override
        public void onCancel() {
        }
    }

    @Inject
    public RegisterAction() {
    }

    /**
     * Only the invite code is passed to the registrar. Success or failure comes back through
     * CommandBus, not through the returned registrar.
     */
    @Override
    public ShareRegistrar regsterByAndroidId(CharSequence inviteCode, CharSequence customToken) {
        ShareRegistrar sharedRegister = this.registrar.get();
        sharedRegister.register(inviteCode, new RegisterCallback());
        return sharedRegister;
    }

    @Override
    public ExtendedShareRegistrar regster(CharSequence inviteCode, CharSequence customToken) {
        return null;
    }

    private void onRegisterSuccess(String password, String bid, String uid, String nickname, String avatar, List<Cookie> cookies, int vipStatus) {
        // Unlike a login, no IMSI check is made before the session is recorded.
        this.vipAccount.onLogin(bid, uid, nickname, avatar, vipStatus, 0, 0, 0L);
        if (password != null) {
            this.appShare.setInfo("p", password);
        }
        this.appShare.setInfo("i", DeviceInfo.getIMSINumber(this.context));
        this.appShare.setInfo("b", bid);
        // Cookies go from the HTTP client to the WebView, the same direction as every login that
        // is not third-party.
        this.cookieManager.syncFromHttpclentToWebview();
        CommandBus.post(new RegisterSuccessEvent(""));
    }

    private void onRegisterFail(Throwable e, String code, String msg) {
        CommandBus.post(new RegisterFailEvent(e, code, msg));
    }
}
