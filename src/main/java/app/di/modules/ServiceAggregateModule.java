/*
 * Module with no bindings of its own; it includes ServiceModule.
 */
package app.di.modules;

import dagger.Module;

import app.di.module.ServiceModule;

@Module(includes = ServiceModule.class)
public class ServiceAggregateModule {
}
