package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginApi;
import app.modules.account.action.impl.ThirdPartyLoginAction;
import goplay.app.core.feature.api.injection.LoginApiModule;
import app.login.di.ThirdPartyLoginModule;

@Module(includes = {ThirdPartyLoginModule.class, LoginApiModule.class})
public class GoplayAccountBaseModule {

    // LoginApi resolves to ThirdPartyLoginAction. GoplayAccountBaseAltModule binds the same type,
    // so never install both in one component.
    @Provides
    public LoginApi provideGoplayAccount(ThirdPartyLoginAction source) {
        return source;
    }
}
