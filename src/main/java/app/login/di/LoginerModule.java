package app.login.di;

import dagger.Module;
import dagger.Provides;

import app.core.base.account.login.ILoginer;
import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.ILoginerAid;
import app.core.base.account.login.impl.AidLoginer2;
import app.core.base.account.login.impl.LoginerImpl;
import app.core.base.account.login.impl.FacebookLoginer2;
import app.core.base.account.login.impl.GoogleLoginerB;
import app.core.base.account.login.impl.LoginerThirdImpl;
import app.core.base.account.login.impl.TwitterLoginer;
import app.core.base.inject.LoginQualifiers.FacebookQualifier;
import app.core.base.inject.LoginQualifiers.GoogleQualifier;
import app.core.base.inject.LoginQualifiers.TwitterQualifier;

/**
 * Binds the login interfaces for this graph. Here ILoginer resolves to LoginerImpl and
 * ILoginerAid to AidLoginer2. Qualifiers keep the three ILoginer3rd bindings distinct; without
 * them Dagger reports duplicates. The same keys appear in AltLoginerModule.
 */
@Module
public class LoginerModule {

    @Provides
    public ILoginer provideILoginer(LoginerImpl impl){
        return impl;
    }

    @Provides
    public ILoginerAid provideILoginerAid(AidLoginer2 impl){
        return impl;
    }

    /**
     * Despite the name, this binds ILoginer3rdAlt.
     */
    @Provides
    public ILoginer3rdAlt provideILoginer3rd(LoginerThirdImpl impl){
        return impl;
    }

    @FacebookQualifier
    @Provides
    public ILoginer3rd provideILoginer3rd_Facebook(FacebookLoginer2 impl){
        return impl;
    }

    @GoogleQualifier
    @Provides
    public ILoginer3rd provideILoginer3rd_Google(GoogleLoginerB impl){
        return impl;
    }

    @TwitterQualifier
    @Provides
    public ILoginer3rd provideILoginer3rd_Twitter( TwitterLoginer impl){
        return impl;
    }

}
