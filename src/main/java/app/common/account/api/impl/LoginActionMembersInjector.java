/*
 * Fills the injected fields of an existing LoginAction. injectMembers takes VipAccount, AppShare,
 * Context and CookieManager from their providers at once and wraps the five loginer providers in
 * DoubleCheck.lazy. It then hands each value to a static setter, and LoginActionFactory reuses the
 * same setters. These setters can write LoginAction's package-private fields only because this
 * class is in the same package.
 */
package app.common.account.api.impl;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.cookie.CookieManager;
import app.core.base.account.login.ILoginer;
import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.ILoginerAid;
import app.modules.account.component.share.AppShare;
import account.model.VipAccount;

public final class LoginActionMembersInjector implements MembersInjector<LoginAction> {
    private final Provider<AppShare> appShareProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CookieManager> cookieManagerProvider;
    private final Provider<ILoginer3rd> facebookProvider;
    private final Provider<ILoginer3rd> googleProvider;
    private final Provider<ILoginer> loginerProvider;
    private final Provider<ILoginerAid> loginerAidProvider;
    private final Provider<ILoginer3rdAlt> loginerTokenProvider;
    private final Provider<ILoginer3rd> twitterProvider;
    private final Provider<VipAccount> vipAccountProvider;

    /**
     * The parameter order matches LoginActionFactory, and the three ILoginer3rd providers are told
     * apart only by their position.
     */
    public LoginActionMembersInjector(Provider<VipAccount> vipAccountProvider, Provider<AppShare> appShareProvider, Provider<Context> contextProvider, Provider<ILoginer> loginerProvider, Provider<ILoginerAid> loginerAidProvider, Provider<ILoginer3rd> facebookProvider, Provider<ILoginer3rd> twitterProvider, Provider<ILoginer3rd> googleProvider, Provider<ILoginer3rdAlt> loginerTokenProvider, Provider<CookieManager> cookieManagerProvider) {
        this.vipAccountProvider = vipAccountProvider;
        this.appShareProvider = appShareProvider;
        this.contextProvider = contextProvider;
        this.loginerProvider = loginerProvider;
        this.loginerAidProvider = loginerAidProvider;
        this.facebookProvider = facebookProvider;
        this.twitterProvider = twitterProvider;
        this.googleProvider = googleProvider;
        this.loginerTokenProvider = loginerTokenProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    /**
     * Each setter writes a separate field, so their order does not matter. All of them must run
     * before LoginAction is used, or its methods dereference null.
     */
    @Override
    public void injectMembers(LoginAction instance) {
        injectPrivetixAccount(instance, this.vipAccountProvider.get());
        injectAppshare(instance, this.appShareProvider.get());
        injectContext(instance, this.contextProvider.get());
        // DoubleCheck.lazy waits for the first get before calling the provider and returns that
        // same object afterwards, so injection itself builds no loginer.
        injectLazyILoginer(instance, DoubleCheck.lazy(this.loginerProvider));
        injectLazyILoginerByAndroidId(instance, DoubleCheck.lazy(this.loginerAidProvider));
        injectLazyILoginerFacebook(instance, DoubleCheck.lazy(this.facebookProvider));
        injectLazyILoginerTwitter(instance, DoubleCheck.lazy(this.twitterProvider));
        injectLazyILoginerGoogle(instance, DoubleCheck.lazy(this.googleProvider));
        injectLazyILoginerToken(instance, DoubleCheck.lazy(this.loginerTokenProvider));
        injectCookieManager(instance, this.cookieManagerProvider.get());
    }

    public static MembersInjector<LoginAction> create(Provider<VipAccount> vipAccountProvider, Provider<AppShare> appShareProvider, Provider<Context> contextProvider, Provider<ILoginer> loginerProvider, Provider<ILoginerAid> loginerAidProvider, Provider<ILoginer3rd> facebookProvider, Provider<ILoginer3rd> twitterProvider, Provider<ILoginer3rd> googleProvider, Provider<ILoginer3rdAlt> loginerTokenProvider, Provider<CookieManager> cookieManagerProvider) {
        return new LoginActionMembersInjector(vipAccountProvider, appShareProvider, contextProvider, loginerProvider, loginerAidProvider, facebookProvider, twitterProvider, googleProvider, loginerTokenProvider, cookieManagerProvider);
    }

    public static void injectPrivetixAccount(LoginAction instance, VipAccount vipAccount) {
        instance.vipAccount = vipAccount;
    }

    public static void injectAppshare(LoginAction instance, AppShare appshare) {
        instance.appShare = appshare;
    }

    public static void injectContext(LoginAction instance, Context context) {
        instance.context = context;
    }

    public static void injectLazyILoginer(LoginAction instance, Lazy<ILoginer> lazyILoginer) {
        instance.loginer = lazyILoginer;
    }

    public static void injectLazyILoginerByAndroidId(LoginAction instance, Lazy<ILoginerAid> lazyILoginerByAndroidId) {
        instance.loginerByAndroidId = lazyILoginerByAndroidId;
    }

    /**
     * The Facebook, Google and Twitter setters take the same type, so calling the wrong one
     * compiles and sends that platform's logins to another loginer.
     */
    public static void injectLazyILoginerFacebook(LoginAction instance, Lazy<ILoginer3rd> lazyILoginerFacebook) {
        instance.facebookLoginer = lazyILoginerFacebook;
    }

    public static void injectLazyILoginerGoogle(LoginAction instance, Lazy<ILoginer3rd> lazyILoginerGoogle) {
        instance.googleLoginer = lazyILoginerGoogle;
    }

    public static void injectLazyILoginerToken(LoginAction instance, Lazy<ILoginer3rdAlt> lazyILoginerToken) {
        instance.tokenLoginer = lazyILoginerToken;
    }

    public static void injectLazyILoginerTwitter(LoginAction instance, Lazy<ILoginer3rd> lazyILoginerTwitter) {
        instance.twitterLoginer = lazyILoginerTwitter;
    }

    public static void injectCookieManager(LoginAction instance, CookieManager cookieManager) {
        instance.cookieManager = cookieManager;
    }
}
