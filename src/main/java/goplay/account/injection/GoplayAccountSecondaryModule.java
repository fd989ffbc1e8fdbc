package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginService;
import app.account.impl.GoplayLoginAction;
import app.cookie.module.SingletonCookieModule;
import app.login.di.LoginerModule;
import goplay.app.core.feature.session.injection.SimpleSessionModule;
import account.di.SimpleAccountModule;

/**
 * Uses the simple session and account modules and the singleton cookie module. LoginService is
 * also bound by two other modules here.
 */
@Module(includes = {LoginerModule.class, SimpleSessionModule.class, SimpleAccountModule.class, SingletonCookieModule.class})
public class GoplayAccountSecondaryModule {

    // Returns the injected GoplayLoginAction unchanged as the LoginService.
    @Provides
    public LoginService provideGoplayAccount(GoplayLoginAction source) {
        return source;
    }
}
