/*
 * Builds LoginAction instances for Dagger. get and provideInstance create one with the empty
 * constructor and then fill each injected field through the static setters of
 * LoginActionMembersInjector. VipAccount, AppShare, Context and CookieManager are taken from their
 * providers at build time. Each loginer provider is wrapped with DoubleCheck.lazy, so it is asked
 * for an object only when a login path first calls get, and that first object is kept.
 */
package app.common.account.api.impl;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import app.cookie.CookieManager;
import app.core.base.account.login.ILoginer;
import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.ILoginerAid;
import app.modules.account.component.share.AppShare;
import account.model.VipAccount;

public final class LoginActionFactory implements Factory<LoginAction> {
    private final Provider<AppShare> appShareProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CookieManager> cookieManagerProvider;
    /**
     * Three providers share the type ILoginer3rd, so only their position in the constructor tells
     * Facebook, Twitter and Google apart. Reordering them would wire the wrong platform and still
     * compile.
     */
    private final Provider<ILoginer3rd> facebookProvider;
    private final Provider<ILoginer3rd> googleProvider;
    private final Provider<ILoginer> loginerProvider;
    private final Provider<ILoginerAid> loginerAidProvider;
    private final Provider<ILoginer3rdAlt> loginerTokenProvider;
    private final Provider<ILoginer3rd> twitterProvider;
    private final Provider<VipAccount> vipAccountProvider;

    /**
     * The argument order must match create and provideInstance: vipAccount, appShare, context,
     * loginer, Android ID loginer, Facebook, Twitter, Google, token loginer, then cookieManager.
     */
    public LoginActionFactory(Provider<VipAccount> vipAccountProvider, Provider<AppShare> appShareProvider, Provider<Context> contextProvider, Provider<ILoginer> loginerProvider, Provider<ILoginerAid> loginerAidProvider, Provider<ILoginer3rd> facebookProvider, Provider<ILoginer3rd> twitterProvider, Provider<ILoginer3rd> googleProvider, Provider<ILoginer3rdAlt> loginerTokenProvider, Provider<CookieManager> cookieManagerProvider) {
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

    @Override
    public LoginAction get() {
        // Each call builds a new LoginAction.
        return provideInstance(this.vipAccountProvider, this.appShareProvider, this.contextProvider, this.loginerProvider, this.loginerAidProvider, this.facebookProvider, this.twitterProvider, this.googleProvider, this.loginerTokenProvider, this.cookieManagerProvider);
    }

    public static LoginAction provideInstance(Provider<VipAccount> vipAccountProvider, Provider<AppShare> appShareProvider, Provider<Context> contextProvider, Provider<ILoginer> loginerProvider, Provider<ILoginerAid> loginerAidProvider, Provider<ILoginer3rd> facebookProvider, Provider<ILoginer3rd> twitterProvider, Provider<ILoginer3rd> googleProvider, Provider<ILoginer3rdAlt> loginerTokenProvider, Provider<CookieManager> cookieManagerProvider) {
        LoginAction instance = new LoginAction();
        LoginActionMembersInjector.injectPrivetixAccount(instance, vipAccountProvider.get());
        LoginActionMembersInjector.injectAppshare(instance, appShareProvider.get());
        LoginActionMembersInjector.injectContext(instance, contextProvider.get());
        LoginActionMembersInjector.injectLazyILoginer(instance, DoubleCheck.lazy(loginerProvider));
        LoginActionMembersInjector.injectLazyILoginerByAndroidId(instance, DoubleCheck.lazy(loginerAidProvider));
        LoginActionMembersInjector.injectLazyILoginerFacebook(instance, DoubleCheck.lazy(facebookProvider));
        LoginActionMembersInjector.injectLazyILoginerTwitter(instance, DoubleCheck.lazy(twitterProvider));
        LoginActionMembersInjector.injectLazyILoginerGoogle(instance, DoubleCheck.lazy(googleProvider));
        LoginActionMembersInjector.injectLazyILoginerToken(instance, DoubleCheck.lazy(loginerTokenProvider));
        LoginActionMembersInjector.injectCookieManager(instance, cookieManagerProvider.get());
        return instance;
    }

    public static LoginActionFactory create(Provider<VipAccount> vipAccountProvider, Provider<AppShare> appShareProvider, Provider<Context> contextProvider, Provider<ILoginer> loginerProvider, Provider<ILoginerAid> loginerAidProvider, Provider<ILoginer3rd> facebookProvider, Provider<ILoginer3rd> twitterProvider, Provider<ILoginer3rd> googleProvider, Provider<ILoginer3rdAlt> loginerTokenProvider, Provider<CookieManager> cookieManagerProvider) {
        return new LoginActionFactory(vipAccountProvider, appShareProvider, contextProvider, loginerProvider, loginerAidProvider, facebookProvider, twitterProvider, googleProvider, loginerTokenProvider, cookieManagerProvider);
    }

    /**
     * Returns an instance whose injected fields are all still null. It must go through the members
     * injector before any login or logout call.
     */
    public static LoginAction newPrivetixLoginAction() {
        return new LoginAction();
    }
}
