package androidapp.jallevo.com.workmodel;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidapp.jallevo.com.workmodel.di.DaggerWorkComponent;

import com.jallevo.mediaoperation.db.ObjectBox;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

/**
 * The editor module's application role: opens the ObjectBox store once, builds the editor's root
 * component and holds the injectors it fills (through WorkApplicationInjector). The app's one
 * Application creates it with {@link #init(Application)} in onCreate and answers
 * activityInjector()/serviceInjector() with this one's.
 */
public class WorkApplication implements HasActivityInjector, HasServiceInjector {
    private static WorkApplication instance;

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Inject
    DispatchingAndroidInjector<Service> serviceInjector;

    private final Application application;

    private WorkApplication(Application application) {
        this.application = application;
    }

    /** Builds the editor's graph for [application] once; later calls return the same one. */
    public static synchronized WorkApplication init(Application application) {
        if (instance == null || instance.application != application) {
            WorkApplication work = new WorkApplication(application);
            DaggerWorkComponent.builder()
                    .application(application)
                    .boxStore(ObjectBox.init(application))
                    .build()
                    .inject(work);
            instance = work;
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }
}
