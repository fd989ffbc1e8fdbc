package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidapp.jallevo.com.workmodel.WorkApplication;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import io.objectbox.BoxStore;

/**
 * The editor's root component. DaggerWorkComponent is its hand-written implementation: each
 * @ContributesAndroidInjector of ActivityInjectorModule (and of the fragment modules it installs)
 * through the checked-in expansion of its subcomponent (FunctionActivityModule, ClipFragmentModule, …).
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        WorkAppModule.class,
        ActivityInjectorModule.class
})
public interface WorkComponent extends AndroidInjector<WorkApplication> {

    DispatchingAndroidInjector<Activity> activityInjector();

    DispatchingAndroidInjector<Service> serviceInjector();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        @BindsInstance
        Builder boxStore(BoxStore boxStore);

        WorkComponent build();
    }
}
