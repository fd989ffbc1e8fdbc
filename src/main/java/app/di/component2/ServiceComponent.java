/*
 * Dagger component for a service, scoped with AppScope, that depends on AppComponent and
 * re-exposes its accessors alongside service injection.
 */
package app.di.component2;

import dagger.Component;

import app.di.scope.AppScope;
import app.di.component.ServiceInjector;
import app.di.modules.ServiceAggregateModule;

@AppScope
@Component(dependencies = {AppComponent.class}, modules = {ServiceAggregateModule.class })
public interface ServiceComponent extends ServiceInjector, AppComponent {
}
