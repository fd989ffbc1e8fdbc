package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginService;
import app.common.account.api.impl.LoginAction;
import app.login.di.AltLoginerModule;
import goplay.app.core.feature.session.injection.SessionModule;
import account.di.VipAccountModule;

/**
 * Installing this module also brings in the bindings of the three included modules.
 */
@Module(includes = {AltLoginerModule.class, SessionModule.class, VipAccountModule.class})
public class GoplayAccountModule {

    // Binds LoginService to the injected LoginAction itself. Other modules here also bind
    // LoginService, so install only one per component.
    @Provides
    public LoginService provideGoplayAccount(LoginAction source) {
        return source;
    }
}
