/*
 * Binds Loginer3rd under three qualifiers, and each method returns its injected implementation
 * unchanged. Facebook maps to FacebookThirdLoginer, Google to GoogleThirdLoginer and Twitter to
 * TwitterThirdLoginer.
 */
package app.login.di;

import dagger.Module;
import dagger.Provides;

import app.core.base.account.login.Loginer3rd;
import app.core.base.account.login.impl.FacebookThirdLoginer;
import app.core.base.account.login.impl.GoogleThirdLoginer;
import app.core.base.account.login.impl.TwitterThirdLoginer;
import app.core.base.inject.LoginQualifiers.FacebookQualifier;
import app.core.base.inject.LoginQualifiers.GoogleQualifier;
import app.core.base.inject.LoginQualifiers.TwitterQualifier;

/**
 * Without the qualifiers the three methods would share the Loginer3rd key, and Dagger would reject
 * them as duplicates.
 */
@Module
public class ThirdPartyLoginModule {

    @FacebookQualifier
    @Provides
    public Loginer3rd provideILoginer3rd_Facebook(FacebookThirdLoginer impl){
        return impl;
    }

    @GoogleQualifier
    @Provides
    public Loginer3rd provideILoginer3rd_Google(GoogleThirdLoginer impl) {
        return impl;
    }

    @TwitterQualifier
    @Provides
    public Loginer3rd provideILoginer3rd_Twitter(TwitterThirdLoginer impl){
        return impl;
    }

}
