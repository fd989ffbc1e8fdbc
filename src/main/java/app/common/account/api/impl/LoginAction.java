/*
 * Runs each login path and saves enough state to repeat the last successful one. Each public login
 * method takes a lazily built loginer, starts it with a LoginCallbackImpl that carries the login
 * type and credentials, and returns that loginer. The outcome arrives later in the callback, which
 * parses the server JSON and calls onLoginSuccess. That method updates VipAccount, AppShare and
 * the cookies, writes the auto-login preferences and posts LoginSuccessEvent, while failures post
 * LoginFailEvent. loginByLastTime reads the preferences back, and logout clears the stored login
 * type.
 */
package app.common.account.api.impl;

import android.app.Activity;
import android.content.Context;

import app.di.scope.AppContextQualifier;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.api2.LoginService;
import app.cookie.CookieManager;
import app.core.base.account.login.ILoginer;
import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.ILoginerAid;
import app.modules.account.component.share.AppShare;
import account.model.VipAccount;
import app.common.account.event.LoginFailEvent;
import app.common.account.event.LoginSuccessEvent;
import app.common.account.event.LogoutEvent;
import app.common.account.exception.LoginException;
import app.core.base.inject.LoginQualifiers.FacebookQualifier;
import app.core.base.inject.LoginQualifiers.GoogleQualifier;
import app.core.base.inject.LoginQualifiers.TwitterQualifier;
import app.common.account.request.callback.LoginCallback;
import app.common.account.result.LoginResult;
import app.core.base.bus.CommandBus;
import app.common.util.tools.DeviceIdHelper;
import app.common.util.tools.DeviceInfo;
import app.common.util.tools.SpHelper;

public class LoginAction implements LoginService {
    /**
     * Preference file for the auto-login state. onLoginSuccess, saveLoginType and logout write it,
     * and loginByLastTime reads it.
     */
    private static final String AUTO_LOGIN_PREF = "privetix_auto_login";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_TOKEN = "token";
    /**
     * Values stored under KEY_LOGIN_TYPE. LOGIN_TYPE_NONE is also the default when reading, so a
     * fresh install or a logged-out user matches no branch in loginByLastTime.
     */
    private static final int LOGIN_TYPE_ACCOUNT = 1;
    private static final int LOGIN_TYPE_ANDROID_ID = 2;
    private static final int LOGIN_TYPE_NONE = 0;
    private static final int LOGIN_TYPE_TOKEN = 3;
    /**
     * Each loginer is held as a Lazy, so it is built only when its login path is first used.
     */
    @Inject
    @FacebookQualifier
    Lazy<ILoginer3rd> facebookLoginer;
    @Inject
    AppShare appShare;
    @Inject
    @AppContextQualifier
    Context context;
    @Inject
    CookieManager cookieManager;
    @Inject
    @GoogleQualifier
    Lazy<ILoginer3rd> googleLoginer;
    @Inject
    Lazy<ILoginer> loginer;
    @Inject
    @TwitterQualifier
    Lazy<ILoginer3rd> twitterLoginer;
    @Inject
    Lazy<ILoginer3rdAlt> tokenLoginer;
    @Inject
    Lazy<ILoginerAid> loginerByAndroidId;
    @Inject
    VipAccount vipAccount;

    @Inject
    public LoginAction() {
    }

    /**
     * Replays the saved login. Type 1 reuses the stored account and password, type 2 logs in by
     * Android ID, and type 3 calls loginByToken. The outcome is reported through events, so this
     * method returns null.
     */
    @Override
    public LoginResult loginByLastTime() {
        int type = SpHelper.getInt(this.context, AUTO_LOGIN_PREF, KEY_LOGIN_TYPE, LOGIN_TYPE_NONE);
        if (type == LOGIN_TYPE_ACCOUNT) {
            login(SpHelper.getString(this.context, AUTO_LOGIN_PREF, "account", null), SpHelper.getString(this.context, AUTO_LOGIN_PREF, KEY_PWD, null));
        } else if (type == LOGIN_TYPE_ANDROID_ID) {
            loginByAndroidId(null);
        } else if (type == LOGIN_TYPE_TOKEN) {
            // The platform defaults to 0 when it is absent. After a Facebook login it was saved as
            // 2, so the replay becomes loginByToken(2, savedToken, savedProvider).
            loginByToken(SpHelper.getInt(this.context, AUTO_LOGIN_PREF, KEY_PLATFORM, LOGIN_TYPE_NONE), SpHelper.getString(this.context, AUTO_LOGIN_PREF, KEY_TOKEN, null), SpHelper.getString(this.context, AUTO_LOGIN_PREF, KEY_PROVIDER, null));
        }
        return null;
    }

    /**
     * Setting the login type back to NONE is what stops loginByLastTime from logging in again. The
     * password is cleared too, and the other saved keys stay until a later login overwrites them.
     */
    @Override
    public void logout() {
        this.vipAccount.onLogout();
        this.cookieManager.reset();
        SpHelper.saveInt(this.context, AUTO_LOGIN_PREF, KEY_LOGIN_TYPE, LOGIN_TYPE_NONE);
        SpHelper.saveString(this.context, AUTO_LOGIN_PREF, KEY_PWD, null);
        // Posted last, after the account, the cookies and the saved login type have been reset.
        CommandBus.post(new LogoutEvent());
    }

    /**
     * Overwrites only the login type and leaves the credentials saved for each type untouched.
     */
    public void saveLoginType(int type) {
        SpHelper.saveInt(this.context, AUTO_LOGIN_PREF, KEY_LOGIN_TYPE, type);
    }

    /**
     * The null checks avoid calling toString on a null CharSequence. The callback keeps both
     * strings so that a success can save them for replay.
     */
    @Override
    public ILoginer login(CharSequence account, CharSequence pwd) {
        ILoginer loginer = this.loginer.get();
        loginer.login(account, pwd, new LoginCallbackImpl(false, false, LOGIN_TYPE_ACCOUNT, 0, account == null ? null : account.toString(), pwd == null ? null : pwd.toString(), null, null));
        return loginer;
    }

    /**
     * Codes 2, 4 and 8 pick Facebook, Twitter and Google. Any other code, PLATFORM_QQ included,
     * leaves loginer3rd null, so nothing starts, no event is posted and null is returned.
     */
    @Override
    public ILoginer3rd loginBy3rd(int type, Activity ctx) {
        ILoginer3rd loginer3rd = null;
        if (type == PLATFORM_FACEBOOK) {
            loginer3rd = this.facebookLoginer.get();
        } else if (type == PLATFORM_TWITTER) {
            loginer3rd = this.twitterLoginer.get();
        } else if (type == PLATFORM_GOOGLE) {
            loginer3rd = this.googleLoginer.get();
        }
        if (loginer3rd != null) {
            // syncWebview is true only here, so a third-party success copies cookies from the
            // WebView to the HTTP client. The token starts as null and is filled from the server's
            // custom field.
            loginer3rd.login(ctx, new LoginCallbackImpl(false, true, LOGIN_TYPE_TOKEN, type, null, null, null, null));
        }
        return loginer3rd;
    }

    /**
     * Only this path sets checkImsi, so only an Android ID login can be turned away by the IMSI
     * check.
     */
    @Override
    public ILoginerAid loginByAndroidId(CharSequence extraInfo) {
        ILoginerAid loginerAid = this.loginerByAndroidId.get();
        loginerAid.login(DeviceIdHelper.getAndroidId(this.context), extraInfo, new LoginCallbackImpl(true, false, LOGIN_TYPE_ANDROID_ID, 0, null, null, null, null));
        return loginerAid;
    }

    /**
     * The token and provider are copied into the callback so they can be saved for replay. A
     * successful response may replace both.
     */
    @Override
    public ILoginer3rdAlt loginByToken(int platform, CharSequence token, CharSequence provider) {
        ILoginer3rdAlt tokenLoginer = this.tokenLoginer.get();
        tokenLoginer.login(token, provider, new LoginCallbackImpl(false, false, LOGIN_TYPE_TOKEN, platform, null, null, (String) token, (String) provider));
        return tokenLoginer;
    }

    /**
     * On acceptance it records the session, stores the current IMSI and bid in AppShare, syncs
     * cookies in the direction given by syncWebview, saves the replay data for the login type and
     * then posts LoginSuccessEvent.
     */
    private void onLoginSuccess(boolean checkImsi, boolean isSetPwd, boolean syncWebview, String bid, String uid, String nickname, String avatar, List<Cookie> cookies, int loginType, int platform, String account, String pwd, String token, String provider, int vipStatus) {
        // a login that checks the IMSI is rejected when the SIM differs from the stored one
        if (!(checkImsi && isImsiChanged())) {
            this.vipAccount.onLogin(bid, uid, nickname, avatar, vipStatus, 0, 0, 0L);
            // Saved on every accepted login, so the next IMSI check compares against the SIM seen
            // at this login.
            this.appShare.setInfo("i", DeviceInfo.getIMSINumber(this.context));
            this.appShare.setInfo("b", bid);
            if (syncWebview) {
                this.cookieManager.syncFromWebviewToHttpclient();
            } else {
                this.cookieManager.syncFromHttpclentToWebview();
            }
            // Each type saves only what its branch in loginByLastTime reads back. Type 2 saves
            // just the type, because the Android ID is read again at replay.
            if (loginType == LOGIN_TYPE_ACCOUNT) {
                SpHelper.saveInt(this.context, AUTO_LOGIN_PREF, KEY_LOGIN_TYPE, loginType);
                SpHelper.saveString(this.context, AUTO_LOGIN_PREF, KEY_PWD, pwd);
                SpHelper.saveString(this.context, AUTO_LOGIN_PREF, "account", account);
            } else if (loginType == LOGIN_TYPE_ANDROID_ID) {
                SpHelper.saveInt(this.context, AUTO_LOGIN_PREF, KEY_LOGIN_TYPE, loginType);
            } else if (loginType == LOGIN_TYPE_TOKEN) {
                SpHelper.saveInt(this.context, AUTO_LOGIN_PREF, KEY_LOGIN_TYPE, loginType);
                SpHelper.saveInt(this.context, AUTO_LOGIN_PREF, KEY_PLATFORM, platform);
                SpHelper.saveString(this.context, AUTO_LOGIN_PREF, KEY_TOKEN, token);
                SpHelper.saveString(this.context, AUTO_LOGIN_PREF, KEY_PROVIDER, provider);
            }
            CommandBus.post(new LoginSuccessEvent(isSetPwd));
            return;
        }
        // The session is not recorded here and no preferences are written.
        CommandBus.post(new LoginFailEvent(new LoginException("imsi was cheanged"), "", "imsi was cheanged"));
    }

    private void onLoginFail(Throwable e, String code, String msg) {
        CommandBus.post(new LoginFailEvent(e, code, msg));
    }

    /**
     * An unreadable IMSI counts as unchanged, and the first IMSI seen is stored when none is saved
     * yet. Examples: saved A with current B gives true, saved A with current A gives false, and a
     * null current IMSI gives false.
     */
    private boolean isImsiChanged() {
        boolean changed = true;
        String imsi = DeviceInfo.getIMSINumber(this.context);
        if (imsi == null) {
            return false;
        }
        String appImsi = this.appShare.getInfo("i");
        if (appImsi == null) {
            this.appShare.setInfo("i", imsi);
            return false;
        } else if (imsi.equals(appImsi)) {
            changed = false;
        }
        return changed;
    }

    /**
     * Callback for one login request. It carries the type and credentials so that onLoginSuccess
     * knows what to save, and its provider and token fields can be overwritten by the response.
     */
    private class LoginCallbackImpl implements LoginCallback {
        private String account;
        private boolean checkImsi;
        private int loginType;
        private String provider;
        private int platform;
        private String pwd;
        private String token;
        private boolean syncWebview;

        public LoginCallbackImpl(boolean checkImsi, boolean syncWebview, int loginType, int platform, String account, String pwd, String token, String provider) {
            this.checkImsi = checkImsi;
            this.syncWebview = syncWebview;
            this.loginType = loginType;
            this.platform = platform;
            this.account = account;
            this.pwd = pwd;
            this.token = token;
            this.provider = provider;
        }

        @Override
        public void onFail(Throwable e, String code, String msg) {
            LoginAction.this.onLoginFail(e, code, msg);
        }

        /**
         * bid, nickname and avatar are required, and a missing one throws JSONException, which
         * fails the login with an empty code. uid, provider, custom and modified_pwd are optional
         * and keep their earlier values when absent.
         */
        @Override
        public void onSuccess(List<Cookie> httpCookies, JSONObject data) {
            try {
                String bid = data.getString("bid");
                String nickname = data.getString("nickname");
                String avatar = data.getString("avatar");
                String uid = null;
                try {
                    uid = data.getString("uid");
                } catch (Exception ignored) {
                }
                // optional fields from the server replace the stored provider and token
                try {
                    this.provider = data.getString("provider");
                } catch (Exception ignored) {
                }
                try {
                    this.token = data.getString("custom");
                } catch (Exception ignored) {
                }
                // modified_pwd true gives isSetPwd false, and a missing flag also gives false.
                // vipStatus defaults to 0 through optInt.
                boolean isSetPwd = false;
                try {
                    isSetPwd = !data.getBoolean("modified_pwd");
                } catch (Exception ignored) {
                }
                int vipStatus = data.optInt("vipStatus");
                LoginAction.this.onLoginSuccess(this.checkImsi, isSetPwd, this.syncWebview, bid, uid, nickname, avatar, httpCookies, this.loginType, this.platform, this.account, this.pwd, this.token, this.provider, vipStatus);
            } catch (JSONException e) {
                e.printStackTrace();
                LoginAction.this.onLoginFail(e, "", e.toString());
            }
        }

        /**
         * A cancel posts no event, so listeners waiting for success or failure are never told.
         */
        @Override
        public void onCancel() {
        }
    }
}
