/*
 * Module that binds the Context given to its constructor as the package-qualified Context.
 * provideAppContext returns it unchanged, so a null argument only fails later, in
 * AppContextProviderFactory.get.
 */
package app.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import app.di.scope.PackageContextQualifier;

import javax.inject.Singleton;

@Module
public class AppContextModule {

    Context appContext;

    public AppContextModule(Context context)
    {
        this.appContext = context;
    }

    @Provides @PackageContextQualifier
    @Singleton
    public Context provideAppContext(){
        return this.appContext;
    }
}
