/*
 * Implements every CookieManager operation once, on top of an injected app Context and an
 * HttpClient2, so subclasses only supply the URL, domain and path. Each operation feeds the three
 * abstract getters into CookieSyncUtils, so the cookie scope is whatever the subclass returns.
 * Both fields are set by member injection after construction, so no operation should run before
 * that injection.
 */
package app.cookie.impl;

import android.content.Context;

import app.di.scope.AppContextQualifier;

import app.core.framework.module.network.HttpClient2;
import base.http.cookie.CookieSyncUtils;

import app.cookie.CookieManager;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseCookieManager implements CookieManager {

    @AppContextQualifier
    @Inject
    Context context;
    @Inject
    HttpClient2 requestClient;

    /**
     * Does nothing here, so calling init is optional unless a subclass overrides it.
     */
    @Override
    public void init() {

    }

    @Override
    public void reset() {

        CookieSyncUtils.clearWebViewCookies(context, getURl(), getDOMAIN(), getPATH());
        requestClient.clearCookies();
    }


    @Override
    public List<okhttp3.Cookie> getCookies() {
        return CookieSyncUtils.getCookiesFromWebview(context, getURl(), getDOMAIN(), getPATH());
    }

    @Override
    public void syncFromWebviewToHttpclient() {
        List<okhttp3.Cookie> cookies = CookieSyncUtils.getCookiesFromWebview(context, getURl(), getDOMAIN(), getPATH());
        CookieSyncUtils.setCookiesToHttpClient(requestClient, cookies);
    }

    @Override
    public void syncFromHttpclentToWebview() {
        List<okhttp3.Cookie> cookies = requestClient.getCookies();
        // Unlike the read paths, this call passes only the URL and not the domain or path.
        CookieSyncUtils.setCookiesToWebview(context, this.getURl(), cookies);
    }

    @Override
    public abstract String getDOMAIN();

    @Override
    public abstract String getPATH();

    @Override
    public abstract String getURl();
}
