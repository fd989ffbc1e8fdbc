/*
 * Module binding the Service passed to its constructor, returned unchanged from provideService
 * under AppScope.
 */
package app.di.module;

import android.app.Service;

import dagger.Module;
import dagger.Provides;

import app.di.scope.AppScope;

@Module
public class ServiceModule {

    private Service service;

    public ServiceModule(Service service){
        this.service = service;
    }

    @Provides
    @AppScope
    public Service provideService(){
        return this.service;
    }
}
