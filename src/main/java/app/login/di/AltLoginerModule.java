/*
 * Binds the login interfaces for the alternate graph. Each method returns its argument unchanged,
 * so every interface resolves to the class Dagger injects into that method. ILoginer maps to
 * LoginerImpl, ILoginerAid to AidLoginer, and ILoginer3rdAlt to LoginerThirdImpl.
 */
package app.login.di;

import dagger.Module;
import dagger.Provides;

import app.core.base.account.login.ILoginer;
import app.core.base.account.login.ILoginer3rd;
import app.core.base.account.login.ILoginer3rdAlt;
import app.core.base.account.login.ILoginerAid;
import app.core.base.account.login.impl.AidLoginer;
import app.core.base.account.login.impl.FacebookLoginer2;
import app.core.base.account.login.impl.GoogleLoginer;
import app.core.base.account.login.impl.LoginerImpl;
import app.core.base.account.login.impl.LoginerThirdImpl;
import app.core.base.account.login.impl.TwitterLoginer;
import app.core.base.inject.LoginQualifiers.FacebookQualifier;
import app.core.base.inject.LoginQualifiers.GoogleQualifier;
import app.core.base.inject.LoginQualifiers.TwitterQualifier;

@Module
public class AltLoginerModule {

    @Provides
    public ILoginer provideILoginer(LoginerImpl impl) {
        return impl;
    }

    @Provides
    public ILoginerAid provideILoginerAid(AidLoginer impl) {
        return impl;
    }

    /**
     * Returns ILoginer3rdAlt, which is a different key from the three qualified ILoginer3rd
     * bindings below.
     */
    @Provides
    public ILoginer3rdAlt provideILoginer3rd(LoginerThirdImpl impl) {
        return impl;
    }

    /**
     * The qualifier on each of these three methods keeps their shared return type ILoginer3rd
     * apart. Without it Dagger reports duplicate bindings.
     */
    @Provides
    @FacebookQualifier
    public ILoginer3rd provideILoginer3rd_Facebook(FacebookLoginer2 impl) {
        return impl;
    }

    @Provides
    @GoogleQualifier
    public ILoginer3rd provideILoginer3rd_Google(GoogleLoginer impl) {
        return impl;
    }

    @Provides
    @TwitterQualifier
    public ILoginer3rd provideILoginer3rd_Twitter(TwitterLoginer impl) {
        return impl;
    }

}
