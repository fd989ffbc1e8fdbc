/*
 * Module with no bindings of its own; it pulls in ActivityModule.
 */
package app.di.modules;

import dagger.Module;

import app.di.module.ActivityModule;

@Module(includes = ActivityModule.class)
public class AggregateModule {
}
