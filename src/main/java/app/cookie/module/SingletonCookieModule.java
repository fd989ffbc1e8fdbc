/*
 * Alternative module that binds the unqualified CookieManager to GoplayCookieManager under
 * Singleton, whereas CookieManagerModule maps it to MainSiteCookieManager.
 */
package app.cookie.module;

import dagger.Module;
import dagger.Provides;

import app.cookie.CookieManager;
import app.cookie.impl.GoplayCookieManager;

import javax.inject.Singleton;

@Module
public class SingletonCookieModule {

    @Singleton
    @Provides
    public CookieManager provideCookieManager(GoplayCookieManager manager) {

        return manager;
    }


}
