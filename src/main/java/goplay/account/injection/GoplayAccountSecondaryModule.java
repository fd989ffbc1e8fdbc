/*
 * Binds LoginService to AccountLoginAction and brings in LoginerModule, SessionModule,
 * SimpleAccountModule and SingletonCookieModule. Other modules here also bind LoginService, so a
 * component may install only one of them.
 */
package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginService;
import app.modules.account.action.impl.AccountLoginAction;
import app.cookie.module.SingletonCookieModule;
import app.login.di.LoginerModule;
import goplay.app.core.feature.session.injection.SessionModule;
import account.di.SimpleAccountModule;

@Module(includes = {LoginerModule.class, SessionModule.class, SimpleAccountModule.class, SingletonCookieModule.class})
public class GoplayAccountSecondaryModule {

    // Returns the injected AccountLoginAction unchanged as the LoginService.
    @Provides
    public LoginService provideGoplayAccount(AccountLoginAction source) {
        return source;
    }
}
