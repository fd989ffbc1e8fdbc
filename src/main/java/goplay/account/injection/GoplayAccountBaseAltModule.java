package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.LoginApi;
import app.account.impl.GoplayLogin3rdAction;
import goplay.app.core.feature.api.injection.LoginApiModule;
import goplay.app.core.feature.login.injection.AdInitializer;

@Module(includes = {AdInitializer.class, LoginApiModule.class})
public class GoplayAccountBaseAltModule {

    // Same LoginApi binding as GoplayAccountBaseModule, but with AdInitializer included instead of
    // ThirdPartyLoginModule. Install only one.
    @Provides
    public LoginApi provideGoplayAccount(GoplayLogin3rdAction source) {
        return source;
    }
}
