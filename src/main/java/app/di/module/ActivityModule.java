/*
 * Module that binds the Activity passed to its constructor, returning that same object from
 * provideActivity under ActivityScope.
 */
package app.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import app.di.scope.ActivityScope;

@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity){
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity(){
        return activity;
    }
}
