/*
 * Module holding the Application. It binds the Application itself and, under the application
 * qualifier, the Context returned by getApplicationContext, both as singletons.
 */
package app.di.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import app.di.scope.AppContextQualifier;

import javax.inject.Singleton;

@Module
 public class AppModule
{
    private final Application application;

    public AppModule(Application application)
    {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides @AppContextQualifier
    @Singleton
    public Context provideAppContext()
    {
        // Evaluated on each call, so a null Application fails only here.
        return application.getApplicationContext();
    }


}
