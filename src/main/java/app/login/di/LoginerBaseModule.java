package app.login.di;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.FacebookLoginerBase;
import app.core.base.account.login.impl.GoogleLoginerBase;
import app.core.base.account.login.impl.TwitterLoginerBase;
import app.core.base.inject.LoginQualifiers.FacebookQualifier;
import app.core.base.inject.LoginQualifiers.GoogleQualifier;
import app.core.base.inject.LoginQualifiers.TwitterQualifier;
import dagger.Module;
import dagger.Provides;

/**
 * Binds the third-party sign-ins (Loginer3rd) once per provider, as ThirdPartyLoginModule does, to
 * the *LoginerBase classes.
 */
@Module
public class LoginerBaseModule {

    @FacebookQualifier
    @Provides
    public Loginer3rd provideILoginer3rd_Facebook(FacebookLoginerBase impl) {
        return impl;
    }

    @GoogleQualifier
    @Provides
    public Loginer3rd provideILoginer3rd_Google(GoogleLoginerBase impl) {
        return impl;
    }

    @TwitterQualifier
    @Provides
    public Loginer3rd provideILoginer3rd_Twitter(TwitterLoginerBase impl) {
        return impl;
    }
}
