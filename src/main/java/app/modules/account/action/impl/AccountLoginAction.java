/*
 * Signs the user in to the platform account by one of the three stored login types: account and
 * password, the device's Android ID, or a token. It also remembers the type and its arguments in
 * the "goplay_auto_login" preferences so that loginByLastTime can repeat the login. Each login
 * method takes its loginer from a Lazy, starts the login and passes an AccountLoginCallback
 * carrying that route's settings. On success the callback parses the server JSON and calls
 * handleLogin, which updates the shared account state, device info, cookies and preferences and
 * then posts LoginSuccessEvent. Failures post LoginFailEvent through CommandBus, and logout undoes
 * the account state and stops automatic login.
 */
package app.modules.account.action.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.account.api2.LoginService;
import app.cookie.CookieManager;
import app.core.base.account.login.ILoginer;
import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.ILoginerAid;
import account.model.SimpleAccount;
import app.modules.account.component.share.AppShare;
import account.token.TokenStore;
import app.common.account.event.LoginFailEvent;
import app.common.account.event.LoginSuccessEvent;
import app.common.account.event.LogoutEvent;
import app.common.account.exception.LoginException;
import app.modules.account.handle.LoginHandle;
import app.modules.account.inject.PlatformQualifier;
import app.common.account.request.callback.LoginCallback;
import app.core.base.bus.CommandBus;
import app.common.util.tools.DeviceIdHelper;
import app.common.util.tools.DeviceInfo;
import app.common.util.tools.SpHelper;
import app.di.scope.AppContextQualifier;
import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 平台账号登录实现者
 */
public class AccountLoginAction implements LoginService {
    /**
     * These are the preferences file and keys for the last successful login; handleLogin writes
     * them and loginByLastTime reads them back, so renaming one leaves values saved earlier
     * unreachable.
     */
    private static final String AUTO_LOGIN_PREFS = "goplay_auto_login";
    private static final String ACCOUNT_KEY = "account";
    private static final String PASSWORD_KEY = "pwd";
    private static final String LOGIN_TYPE_KEY = "login_type";
    private static final String PLATFORM_KEY = "platform";
    private static final String PROVIDER_KEY = "provider";
    private static final String TOKEN_KEY = "token";

    /**
     * These type codes are saved as ints under LOGIN_TYPE_KEY, so their values must stay fixed for
     * saved data to match; LOGIN_TYPE_NONE (0) is also the default read when nothing was saved,
     * which makes loginByLastTime do nothing.
     */
    private static final int LOGIN_TYPE_NONE = 0;
    private static final int LOGIN_TYPE_ACCOUNT = 1;
    private static final int LOGIN_TYPE_ANDROID_ID = 2;
    private static final int LOGIN_TYPE_TOKEN = 3;

    /**
     * Shared login state: handleLogin fills it through onLogin and logout clears it, and logout
     * does nothing unless isLogined() is true.
     */
    @Inject
    SimpleAccount accountState;
    @Inject
    AppShare appShare;
    @AppContextQualifier
    @Inject
    Context applicationContext;
    @Inject
    Lazy<ILoginer> accountLoginerLazy; // 常规账号登录
    @Inject
    Lazy<ILoginerAid> androidIdLoginerLazy;// 设备ID登录
    @PlatformQualifier.Facebook
    @Inject
    Lazy<ILoginer3rd> facebookLoginerLazy;
    @PlatformQualifier.Twitter
    @Inject
    Lazy<ILoginer3rd> twitterLoginerLazy;
    @PlatformQualifier.Google
    @Inject
    Lazy<ILoginer3rd> googleLoginerLazy;
    @Inject
    Lazy<ILoginer3rdAlt> tokenLoginerLazy;
    @Inject
    CookieManager cookieManager;
    /**
     * These are per-platform token stores; onSuccess records any tokens found in the response's
     * "bind" object here with an expiry of Long.MAX_VALUE.
     */
    @PlatformQualifier.Facebook
    @Inject
    TokenStore facebookAccount;
    @PlatformQualifier.Twitter
    @Inject
    TokenStore twitterAccount;
    @PlatformQualifier.Google
    @Inject
    TokenStore googleAccount;

    @Inject
    public AccountLoginAction() {}

    /**
     * Repeats the last saved login by reading the stored type and re-running the matching method
     * with the saved arguments. The result arrives later as an event, so the return value is
     * always null. With no saved type, or the NONE value written by logout, nothing starts.
     */
    @Override
    public LoginHandle loginByLastTime() {
        switch (SpHelper.getInt(applicationContext, AUTO_LOGIN_PREFS, LOGIN_TYPE_KEY, LOGIN_TYPE_NONE)) {
            case LOGIN_TYPE_ACCOUNT:
                String account =
                        SpHelper.getString(applicationContext, AUTO_LOGIN_PREFS, ACCOUNT_KEY, null);
                String pwd = SpHelper.getString(applicationContext, AUTO_LOGIN_PREFS, PASSWORD_KEY, null);
                // Uses the account and password saved by an earlier account login; either may be
                // null if its key was never written.
                login(account, pwd);
                break;

            case LOGIN_TYPE_ANDROID_ID:
                loginByAndroidId(null);
                break;
            case LOGIN_TYPE_TOKEN:
                int platform = SpHelper.getInt(applicationContext, AUTO_LOGIN_PREFS, PLATFORM_KEY, 0);
                String token = SpHelper.getString(applicationContext, AUTO_LOGIN_PREFS, TOKEN_KEY, null);
                String provider = SpHelper.getString(applicationContext, AUTO_LOGIN_PREFS, PROVIDER_KEY, null);
                // The int saved under PLATFORM_KEY goes to loginByToken's first parameter, which
                // becomes the callback's platform field, and the saved provider string goes to its
                // third parameter, which becomes the callback's provider, so on success each value
                // is saved back under the same key.
                loginByToken(platform, token, provider);
                break;

            default:
                break;
        }

        return null;
    }

    @Override
    public void logout() {
        // Without a logged-in account the method returns early, so no cookies are reset and no
        // LogoutEvent is posted.
        if (!accountState.isLogined()) {
            return;
        }

        accountState.onLogout();
        cookieManager.reset();
        // Setting the type to NONE and blanking the password stops loginByLastTime from signing in
        // again; the saved account name, platform, token and provider stay in place.
        SpHelper.saveInt(applicationContext, AUTO_LOGIN_PREFS, LOGIN_TYPE_KEY, LOGIN_TYPE_NONE);
        SpHelper.saveString(applicationContext, AUTO_LOGIN_PREFS, PASSWORD_KEY, "");
        CommandBus.post(new LogoutEvent());
    }

    public void saveLoginType(int type) {
        SpHelper.saveInt(applicationContext, AUTO_LOGIN_PREFS, LOGIN_TYPE_KEY, type);
    }

    @Override
    public ILoginer login(CharSequence account, CharSequence password) {
        ILoginer loginer = accountLoginerLazy.get();
        loginer.login(account, password, new AccountLoginCallback(false, false, LOGIN_TYPE_ACCOUNT, 0,
                account == null ? null : account.toString(), password == null ? null : password.toString(),
                null, null));
        return loginer;
    }

    @Override
    public ILoginerAid loginByAndroidId(CharSequence nickname) {
        ILoginerAid loginer = androidIdLoginerLazy.get();
        // Only this route sets checkImsi to true, so handleLogin refuses the login if the device's
        // IMSI differs from the one stored earlier.
        loginer.login(DeviceIdHelper.getAndroidId(applicationContext), nickname,
                new AccountLoginCallback(true, false, LOGIN_TYPE_ANDROID_ID, 0, null, null, null, null));
        return loginer;
    }

    @Override
    public ILoginer3rd loginBy3rd(int platform, Activity context) {
        // Codes 2, 4 and 8 choose the Facebook, Twitter and Google loginer, and any other code
        // starts nothing and returns null. These logins copy cookies from the WebView and are
        // saved as token logins, but token and provider start as null and are filled only from the
        // response's "custom" and "provider" keys.
        switch (platform) {
            case 2:
                ILoginer3rd facebookLoginer = facebookLoginerLazy.get();
                facebookLoginer.login(context, new AccountLoginCallback(false, true, LOGIN_TYPE_TOKEN,
                        platform, null, null, null, null));
                return facebookLoginer;
            case 4:
                ILoginer3rd twitterLoginer = twitterLoginerLazy.get();
                twitterLoginer.login(context, new AccountLoginCallback(false, true, LOGIN_TYPE_TOKEN,
                        platform, null, null, null, null));
                return twitterLoginer;
            case 8:
                ILoginer3rd googleLoginer = googleLoginerLazy.get();
                googleLoginer.login(context, new AccountLoginCallback(false, true, LOGIN_TYPE_TOKEN,
                        platform, null, null, null, null));
                return googleLoginer;

            default:
                break;
        }
        return null;
    }

    @Override
    public ILoginer3rdAlt loginByToken(int provider, CharSequence token, CharSequence platform) {
        // Both CharSequences are cast to String while the callback is built, so callers must pass
        // String or null; any other CharSequence type throws ClassCastException before the login
        // starts.
        ILoginer3rdAlt loginer = tokenLoginerLazy.get();
        loginer.login(token, platform, new AccountLoginCallback(false, false, LOGIN_TYPE_TOKEN, provider,
                null, null, (String) token, (String) platform));
        return loginer;
    }

    /**
     * Carries one route's settings to handleLogin; onSuccess may overwrite token and provider with
     * values from the response.
     */
    private class AccountLoginCallback implements LoginCallback {
        private boolean checkImsi;
        private boolean syncFromWebview;
        private int loginType;
        private int platform;
        private String account;
        private String password;
        private String token;
        private String provider;

        /**
         * @param checkImsi 是否检查IMSI，android id登录时使用
         * @param syncFromWebview 是否从wevview同步cookie，用于第三方登录时的cookie同步
         */
        public AccountLoginCallback(final boolean checkImsi, final boolean syncFromWebview, int loginType,
                int platform, String account, String password, String token, String provider) {
            this.checkImsi = checkImsi;
            this.syncFromWebview = syncFromWebview;
            this.loginType = loginType;
            this.platform = platform;
            this.account = account;
            this.password = password;
            this.token = token;
            this.provider = provider;
        }

        @Override
        public void onFail(Throwable exception, String failCode, String errorMsg) {
            postLoginError(exception, failCode, errorMsg);
        }

        /**
         * No event is posted on cancel, so listeners get neither LoginSuccessEvent nor
         * LoginFailEvent.
         */
        @Override
        public void onCancel() {
            // Do nothing
        }

        /**
         * The keys bid, nickname and avatar are required: if one is missing, the outer catch posts
         * LoginFailEvent with an empty code and nothing is stored. Every other key is read in its
         * own try, so a missing one keeps the earlier value. For example,
         * {"bid":"b1","nickname":"n","avatar":"a","modified_pwd":true} gives a null uid,
         * isDefaultPassword false, and leaves token and provider as the constructor set them.
         */
        @Override
        public void onSuccess(List<Cookie> cookies, JSONObject jsonRoot) {
            String bid = null;
            String uid = null;
            String nickname = null;
            String avatarUrl = null;
            boolean isDefaultPassword = false; // 未修改过密码时为true
            try {
                bid = jsonRoot.getString("bid");
                nickname = jsonRoot.getString("nickname");
                avatarUrl = jsonRoot.getString("avatar");
                try {
                    uid = jsonRoot.getString("uid");
                } catch (Exception ignored) {
                }
                try {
                    provider = jsonRoot.getString(PROVIDER_KEY);
                } catch (Exception e) {
                }
                try {
                    token = jsonRoot.getString("custom");
                } catch (Exception e) {
                }
                try {
                    // A missing or unreadable "modified_pwd" counts as a changed password, so
                    // LoginSuccessEvent then carries false.
                    isDefaultPassword = !jsonRoot.getBoolean("modified_pwd");
                } catch (Exception e) {
                    isDefaultPassword = false;
                }
                JSONObject binder = null;
                try {
                    binder = jsonRoot.getJSONObject("bind");
                } catch (Exception e) {
                }
                // Each platform is handled on its own, so a missing or empty token for one does
                // not stop the others from being stored.
                if (binder != null) {
                    try {
                        String facebookToken = binder.getString("facebook");
                        if (!TextUtils.isEmpty(facebookToken)) {
                            facebookAccount.onLogin(facebookToken, Long.MAX_VALUE);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        String googleToken = binder.getString("google");
                        if (!TextUtils.isEmpty(googleToken)) {
                            googleAccount.onLogin(googleToken, Long.MAX_VALUE);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        String twitterToken = binder.getString("twitter");
                        if (!TextUtils.isEmpty(twitterToken)) {
                            twitterAccount.onLogin(twitterToken, Long.MAX_VALUE);
                        }
                    } catch (Exception e) {
                    }
                }

                handleLogin(checkImsi, isDefaultPassword, syncFromWebview, bid, uid, nickname, avatarUrl,
                        cookies, loginType, platform, account, password, token, provider);
            } catch (JSONException e) {
                e.printStackTrace();
                postLoginError(e, "", e.toString());
            }
        }
    }

    /**
     * The order matters. The IMSI check runs before any state changes, so a refused Android ID
     * login leaves the account untouched. Then the account state, device info, cookies and saved
     * route are updated, and LoginSuccessEvent is posted last.
     */
    private void handleLogin(boolean checkImsi, boolean isDefaultPassword, boolean syncFromWebview,
            String bid, String uid, String nickname, String avatarUrl, List<Cookie> cookies, int loginType,
            int platform, String account, String password, String token, String provider) {
        if (checkImsi) { // android id登录，需要检查IMSI
            if (isImsiChanged()) { // 如果IMSI发生改变，则提示账号异常
                postLoginError(new LoginException("imsi was cheanged"), "", "imsi was cheanged");
                return;
            }
        }

        accountState.onLogin(bid, uid, nickname, avatarUrl);
        // Stores the current IMSI under "i" and the bid under "b"; "i" is the value isImsiChanged
        // compares against on the next Android ID login.
        appShare.setInfo("i", DeviceInfo.getIMSINumber(applicationContext));
        appShare.setInfo("b", bid);
        // Only loginBy3rd sets syncFromWebview, so third-party logins copy cookies from the
        // WebView to the HTTP client, while every other route copies them from the HTTP client to
        // the WebView.
        if (syncFromWebview) {
            cookieManager.syncFromWebviewToHttpclient();
        } else {
            cookieManager.syncFromHttpclentToWebview();
        }

        // Only the keys a route needs are written, and keys for other routes keep what earlier
        // logins saved.
        if (loginType == LOGIN_TYPE_ACCOUNT) {
            SpHelper.saveInt(applicationContext, AUTO_LOGIN_PREFS, LOGIN_TYPE_KEY, loginType);
            SpHelper.saveString(applicationContext, AUTO_LOGIN_PREFS, PASSWORD_KEY, password);
            SpHelper.saveString(applicationContext, AUTO_LOGIN_PREFS, ACCOUNT_KEY, account);
        } else if (loginType == LOGIN_TYPE_ANDROID_ID) {
            SpHelper.saveInt(applicationContext, AUTO_LOGIN_PREFS, LOGIN_TYPE_KEY, loginType);
        } else if (loginType == LOGIN_TYPE_TOKEN) {
            SpHelper.saveInt(applicationContext, AUTO_LOGIN_PREFS, LOGIN_TYPE_KEY, loginType);
            SpHelper.saveInt(applicationContext, AUTO_LOGIN_PREFS, PLATFORM_KEY, platform);
            SpHelper.saveString(applicationContext, AUTO_LOGIN_PREFS, TOKEN_KEY, token);
            SpHelper.saveString(applicationContext, AUTO_LOGIN_PREFS, PROVIDER_KEY, provider);
        }
        CommandBus.post(new LoginSuccessEvent(isDefaultPassword));
    }

    private void postLoginError(Throwable t, String code, String msg) {
        CommandBus.post(new LoginFailEvent(t, code, msg));
    }

    /**
     * IMSI被修改返回true，未修改返回false
     */
    private boolean isImsiChanged() {
        // Returns false when the IMSI cannot be read. On first use it stores the current IMSI and
        // returns false. Only a stored value that differs from the current one gives true, for
        // example stored "A" against current "B".
        String currIMSI = DeviceInfo.getIMSINumber(applicationContext);
        if (currIMSI == null) {
            return false;
        }
        String oldIMSI = appShare.getInfo("i");
        if (oldIMSI == null) {
            appShare.setInfo("i", currIMSI);
            return false;
        } else if (currIMSI.equals(oldIMSI)) {
            return false;
        }

        return true;
    }
}
