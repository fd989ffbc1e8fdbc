/*
 * Component contract, under AppScope, exposing the Service bound by ServiceModule;
 * ServiceComponent implements it.
 */
package app.di.component;

import android.app.Service;

import dagger.Component;

import app.di.module.ServiceModule;
import app.di.scope.AppScope;

@AppScope
@Component(modules = {ServiceModule.class })
public interface ServiceInjector {
    Service service();
}
