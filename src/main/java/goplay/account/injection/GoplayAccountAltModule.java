/*
 * Binds GoplayAccountAlt to the injected GoplayAccountAltSource, which is returned as is. The
 * binding has no scope, so each request gets whatever the component supplies for the source.
 */
package goplay.account.injection;

import dagger.Module;
import dagger.Provides;

import app.account.api2.GoplayAccountAlt;
import app.account.impl.GoplayAccountAltSource;
import app.cookie.module.CookieManagerModule;
import goplay.app.core.feature.loginer.injection.LoginerAidModule;
import goplay.app.core.feature.session.injection.SessionModule;
import account.di.VipAccountModule;

/**
 * Installing this module also installs these four modules.
 */
@Module(includes = {LoginerAidModule.class, SessionModule.class, VipAccountModule.class, CookieManagerModule.class})
public class GoplayAccountAltModule {

    @Provides
    public GoplayAccountAlt provideGoplayAccount(GoplayAccountAltSource source) {
        return source;
    }
}
