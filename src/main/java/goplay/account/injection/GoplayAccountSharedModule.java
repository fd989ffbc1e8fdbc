package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginService;
import app.modules.account.action.impl.AccountLoginAction;
import app.cookie.module.SingletonCookieModule;
import app.login.di.LoginerModule;
import goplay.app.core.feature.session.injection.SessionModule;
import account.di.SimpleAccountModule;

/**
 * The same bindings as GoplayAccountSecondaryModule (LoginModule is LoginerModule). It binds the
 * same LoginService type, so the two are mutually exclusive.
 */
@Module(includes = {LoginerModule.class, SessionModule.class, SimpleAccountModule.class, SingletonCookieModule.class})
public class GoplayAccountSharedModule {

    // The injected AccountLoginAction is returned as is.
    @Provides
    public LoginService provideGoplayAccount(AccountLoginAction source) {
        return source;
    }
}
