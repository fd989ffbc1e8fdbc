/*
 * Activity-scoped Dagger component that depends on AppComponent, uses AggregateModule, and also
 * exposes AppComponent's accessors.
 */
package app.di.component2;

import dagger.Component;

import app.di.scope.ActivityScope;
import app.di.component.ActivityInjector;
import app.di.modules.AggregateModule;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {AggregateModule.class})
public interface ActivityComponent extends ActivityInjector, AppComponent {
}
