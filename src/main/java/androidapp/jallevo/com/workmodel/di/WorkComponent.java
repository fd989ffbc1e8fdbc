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
 * The editor's root component. Its activity modules are the checked-in expansions of
 * ActivityInjectorModule's @ContributesAndroidInjector methods (those whose classes build so far);
 * DaggerWorkComponent is its hand-written implementation.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        WorkAppModule.class,
        AddMaterialActivityModule.class
        // FunctionActivityModule joins once FunctionFragmentModule and EditViewModelsModule build
        // (they name MirrorFragment, RotateFragment, SpeedFragment, VideoMergeViewModel);
        // DaggerWorkComponent wires FunctionActivity's subcomponent meanwhile.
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
