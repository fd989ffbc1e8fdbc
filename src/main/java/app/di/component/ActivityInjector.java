/*
 * Component contract, under ActivityScope, exposing the Activity bound by ActivityModule;
 * ActivityComponent implements it.
 */
package app.di.component;

import android.app.Activity;

import dagger.Component;

import app.di.module.ActivityModule;
import app.di.scope.ActivityScope;

@Component(modules = {ActivityModule.class})
@ActivityScope
public interface ActivityInjector {
    Activity activity();
}
