/*
 * Persists a token and its expiry in a preference file whose name each subclass supplies. All
 * reads and writes go through SpHelper using the injected application context, which must be set
 * before any method runs. isLogined checks the expiry first and then the token.
 */
package account.token.impl;

import android.content.Context;
import android.text.TextUtils;

import account.token.TokenStore;
import app.di.scope.AppContextQualifier;
import app.common.util.tools.SpHelper;

import javax.inject.Inject;

public abstract class BaseTokenStore implements TokenStore {

    private static final String TOKEN_KEY = "token";
    private static final String EXPIRES_KEY = "expires";

    @Inject
    @AppContextQualifier
    Context context;

    @Override
    public long getExpires() {
        // The default of 0 means a store that was never written counts as expired.
        return SpHelper.getLong(context, getPrefsName(), EXPIRES_KEY, 0);
    }

    @Override
    public String getToken() {
        return SpHelper.getString(context, getPrefsName(), TOKEN_KEY, null);
    }

    /**
     * The expiry is compared with System.currentTimeMillis, so onLogin must receive an absolute
     * epoch time in milliseconds, not a duration.
     */
    @Override
    public boolean isLogined() {

        //如果当前时间大于有效期，则认为未登录
        if (System.currentTimeMillis() > getExpires()) {
            return false;
        }

        // For example, after onLogout the expiry is 0, any current time is greater, and the method
        // returns false without reading the token. With a future expiry, a null or empty token
        // still gives false.
        return !TextUtils.isEmpty(SpHelper.getString(context, getPrefsName(), TOKEN_KEY, null));
    }

    @Override
    public void onLogin(String token, long expires) {
        // The token and the expiry are written in two separate calls, with the token first.
        SpHelper.saveString(context, getPrefsName(), TOKEN_KEY, token);
        SpHelper.saveLong(context, getPrefsName(), EXPIRES_KEY, expires);
    }

    @Override
    public void onLogout() {
        // The keys are overwritten with empty values rather than removed, and the zero expiry
        // alone makes isLogined return false.
        SpHelper.saveString(context, getPrefsName(), TOKEN_KEY, "");
        SpHelper.saveLong(context, getPrefsName(), EXPIRES_KEY, 0);
    }

    /**
     * Each subclass returns a different name, which keeps their tokens in separate files.
     */
    protected abstract String getPrefsName();
}
