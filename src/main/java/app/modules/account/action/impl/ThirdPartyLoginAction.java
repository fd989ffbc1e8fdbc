/*
 * Runs Facebook, Twitter and Google logins chosen by a media type code and keeps each platform's
 * token in its own TokenStore. login picks the platform's Loginer3rd and gives it a
 * ThirdLoginCallback. On success the callback stores the returned token with its expiry and posts
 * ThirdLoginSuccessEvent, and failures post ThirdLoginFailEvent. logout sends an unbind request
 * when a bid is given, then clears the local token and posts ThirdLogoutEvent if one was held.
 * Codes 1, 4, 2 and 8 map to Facebook, Twitter, Google and Google throughout.
 */
package app.modules.account.action.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.account.api2.LoginApi;
import app.core.base.account.login.Loginer3rd;
import account.token.TokenStore;
import app.modules.account.event.ThirdLoginFailEvent;
import app.modules.account.event.ThirdLoginSuccessEvent;
import app.modules.account.event.ThirdLogoutEvent;
import app.modules.account.handle.LoginHandle;
import app.modules.account.inject.PlatformQualifier;
import app.common.account.request.callback.LoginCallback;
import app.core.base.bus.CommandBus;
import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 三方登录实现者
 */
public class ThirdPartyLoginAction implements LoginApi {
    /**
     * This is the timeout set on the HTTP client before the unbind request: 10 * 1000 = 10000 ms,
     * that is 10 seconds.
     */
    private static final int TIMEOUT_MS = 10 * 1000;
    private static final String TOKEN_URL = "http://www.gamesite.example/app/api/token/";

    @PlatformQualifier.Facebook
    @Inject
    TokenStore facebookAccount;
    @PlatformQualifier.Twitter
    @Inject
    TokenStore twitterAccount;
    @PlatformQualifier.Google
    @Inject
    TokenStore googleAccount;
    @PlatformQualifier.Facebook
    @Inject
    Lazy<Loginer3rd> lazyFacebook;
    @PlatformQualifier.Twitter
    @Inject
    Lazy<Loginer3rd> lazyTwitter;
    @PlatformQualifier.Google
    @Inject
    Lazy<Loginer3rd> lazyGoogle;
    @Inject
    HttpClient2 httpClient;

    @Inject
    public ThirdPartyLoginAction() {}

    @Override
    public LoginHandle login(int mediaType, String clientId, Activity context) {
        Loginer3rd loginer = null;
        switch (mediaType) {
            case 4:
                loginer = lazyTwitter.get();
                break;
            case 2:
            case 8:
                loginer = lazyGoogle.get();
                break;
            case 1:
                loginer = lazyFacebook.get();
                break;

            default:
                break;
        }

        if (loginer != null) {
            loginer.login(context, clientId, new ThirdLoginCallback(mediaType));
        }
        return loginer;
    }

    @Override
    public void logout(int mediaType, String bid) {
        // Without a bid, only the local state is cleared and no request is sent.
        if (TextUtils.isEmpty(bid)) {
            clearLoginState(mediaType);
        } else {
            // The path is the platform name followed by the bid and unbind=1 as query parameters;
            // for example, code 4 with bid "b1" posts to TOKEN_URL + "twitter?bid=b1&unbind=1".
            String url = TOKEN_URL;
            switch (mediaType) {
                case 4:
                    url += "twitter?bid=" + bid + "&unbind=1";
                    break;
                case 2:
                case 8:
                    url += "google?bid=" + bid + "&unbind=1";
                    break;
                case 1:
                    url += "facebook?bid=" + bid + "&unbind=1";
                    break;

                default:
                    break;
            }

            JsonHttpCallback callback = new JsonHttpCallback() {

                @Override
                protected void onSuccess(JSONObject jsonRoot) {
                    try {
                        jsonRoot.getInt("code");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail(e, "", e.toString());
                    }
                }

                @Override
                protected void onFail(Throwable tx, String code, String msg) {

                }

            };
            httpClient.setTimeout(TIMEOUT_MS);
            httpClient.post(url, callback);

            // Local state is cleared right after the request is posted, without waiting for the
            // response, so the token is gone even if the server call fails.
            clearLoginState(mediaType);
        }
    }

    private void clearLoginState(int mediaType) {
        // Each branch returns early when that platform holds no login, so ThirdLogoutEvent is
        // posted only when a stored token was cleared, and unknown codes post nothing.
        switch (mediaType) {
            case 4:
                if (!twitterAccount.isLogined()) {
                    return;
                }
                twitterAccount.onLogout();
                break;
            case 1:
                if (!facebookAccount.isLogined()) {
                    return;
                }
                facebookAccount.onLogout();
                break;
            case 2:
            case 8:
                if (!googleAccount.isLogined()) {
                    return;
                }
                googleAccount.onLogout();
                break;

            default:
                return;
        }

        CommandBus.post(new ThirdLogoutEvent(mediaType));
    }

    class ThirdLoginCallback implements LoginCallback {
        private int loginType;

        public ThirdLoginCallback(int loginType) {
            this.loginType = loginType;
        }

        @Override
        public void onFail(Throwable exception, String failCode, String errorMsg) {
            postLoginFailure(exception, failCode, errorMsg, loginType);
        }

        @Override
        public void onCancel() {
            // Do nothing
        }

        @Override
        public void onSuccess(List<Cookie> cookies, JSONObject jsonRoot) {
            try {
                String expiresSec = jsonRoot.getString("expires");
                long expiresDate = System.currentTimeMillis() + Long.parseLong(expiresSec) * 1000;
                String token = jsonRoot.getString("custom");
                switch (loginType) {
                    case 4:
                        twitterAccount.onLogin(token, expiresDate);
                        break;
                    case 2:
                    case 8:
                        googleAccount.onLogin(token, expiresDate);
                        break;
                    case 1:
                        facebookAccount.onLogin(token, expiresDate);
                        break;

                    default:
                        break;
                }

                // The token is stored before this event is posted, so a listener reacting to it
                // finds the store already updated.
                CommandBus.post(new ThirdLoginSuccessEvent(loginType));
            } catch (JSONException e) {
                e.printStackTrace();
                postLoginFailure(e, "", e.toString(), loginType);
            }
        }

    }

    /**
     * Carries the media type so that listeners can tell which platform failed.
     */
    private void postLoginFailure(Throwable t, String code, String msg, int mediaType) {
        CommandBus.post(new ThirdLoginFailEvent(mediaType, t, code, msg));
    }
}
