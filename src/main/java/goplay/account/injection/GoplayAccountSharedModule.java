package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginService;
import app.account.impl.GoplayLoginAction;
import app.cookie.module.SingletonCookieModule;
import app.login.di.LoginModule;
import goplay.app.core.feature.session.injection.SimpleSessionModule;
import account.di.SimpleAccountModule;

/**
 * Includes LoginModule where GoplayAccountSecondaryModule includes LoginerModule. It binds the
 * same LoginService type, so the two are mutually exclusive.
 */
@Module(includes = {LoginModule.class, SimpleSessionModule.class, SimpleAccountModule.class, SingletonCookieModule.class})
public class GoplayAccountSharedModule {

    // The injected GoplayLoginAction is returned as is.
    @Provides
    public LoginService provideGoplayAccount(GoplayLoginAction source) {
        return source;
    }
}
