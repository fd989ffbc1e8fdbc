/*
 * Singleton component contract over AppModule and AppContextModule. The two qualifiers keep its
 * two Context bindings apart: one is the application context and the other is the package context.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import dagger.Component;

import app.di.module.AppModule;
import app.di.module.AppContextModule;
import app.di.scope.AppContextQualifier;
import app.di.scope.PackageContextQualifier;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, AppContextModule.class})
 @Singleton
public interface AppInjector {
    Application application();
    @AppContextQualifier Context applicationContext();
    @PackageContextQualifier Context packageContext();
}
