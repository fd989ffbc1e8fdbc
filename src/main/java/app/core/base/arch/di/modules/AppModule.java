/*
 * Empty Dagger module that includes the app.di.module AppModule bindings.
 */
package app.core.base.arch.di.modules;

import dagger.Module;

@Module(includes = app.di.module.AppModule.class)
public class AppModule {
}
