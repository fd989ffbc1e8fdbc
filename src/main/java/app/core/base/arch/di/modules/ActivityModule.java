/*
 * Empty Dagger module that includes the app.di.module ActivityModule bindings.
 */
package app.core.base.arch.di.modules;

import dagger.Module;

@Module(includes = app.di.module.ActivityModule.class)
public class ActivityModule {
}
