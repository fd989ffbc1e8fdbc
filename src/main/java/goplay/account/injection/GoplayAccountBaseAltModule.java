package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginApi;
import app.modules.account.action.impl.ThirdPartyLoginAction;
import goplay.app.core.feature.api.injection.LoginApiModule;
import app.login.di.LoginerBaseModule;

@Module(includes = {LoginerBaseModule.class, LoginApiModule.class})
public class GoplayAccountBaseAltModule {

    // Same LoginApi binding as GoplayAccountBaseModule, but with LoginerBaseModule included instead of
    // ThirdPartyLoginModule. Install only one.
    @Provides
    public LoginApi provideGoplayAccount(ThirdPartyLoginAction source) {
        return source;
    }
}
