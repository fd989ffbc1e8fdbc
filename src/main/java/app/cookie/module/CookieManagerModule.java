/*
 * Binds the CookieManager interface two ways: unqualified to MainSiteCookieManager, and under
 * GoplayCookieQualifier to GoplayCookieManager, so callers choose a site by qualifier. Both
 * bindings carry GlobalScope.
 */
package app.cookie.module;

import dagger.Module;
import dagger.Provides;

import app.cookie.CookieManager;
import app.cookie.CookieQualifiers;
import app.cookie.impl.GoplayCookieManager;
import app.cookie.impl.MainSiteCookieManager;

import app.component.di.GlobalScope;

@Module
public class CookieManagerModule {


    @GlobalScope
    @Provides
    public CookieManager provideCookieManager(MainSiteCookieManager manager) {

        return manager;
    }


    @CookieQualifiers.GoplayCookieQualifier()
    @GlobalScope
    @Provides
    public CookieManager provideGoplayCookieManager(GoplayCookieManager manager) {
        return manager;
    }


}
