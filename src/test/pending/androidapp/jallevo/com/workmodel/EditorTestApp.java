package androidapp.jallevo.com.workmodel;

import android.app.Activity;
import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;

/** An Application in the editor's role (the app's own one is the shell's): injects the editor's activities. */
public class EditorTestApp extends Application implements HasActivityInjector {
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return WorkApplication.init(this).activityInjector();
    }
}
