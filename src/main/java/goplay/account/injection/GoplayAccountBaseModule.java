package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginApi;
import app.account.impl.GoplayLogin3rdAction;
import goplay.app.core.feature.api.injection.LoginApiModule;
import app.login.di.ThirdPartyLoginModule;

@Module(includes = {ThirdPartyLoginModule.class, LoginApiModule.class})
public class GoplayAccountBaseModule {

    // LoginApi resolves to GoplayLogin3rdAction. GoplayAccountBaseAltModule binds the same type,
    // so never install both in one component.
    @Provides
    public LoginApi provideGoplayAccount(GoplayLogin3rdAction source) {
        return source;
    }
}
