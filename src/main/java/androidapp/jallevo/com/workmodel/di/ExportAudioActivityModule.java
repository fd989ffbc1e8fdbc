/*
 * Registers ExportAudioActivity with Dagger's Android injection. The activity's class maps to a
 * factory that builds this subcomponent around the given activity and injects its fields.
 */
package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;

import androidapp.jallevo.com.workmodel.activity.ExportAudioActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = ExportAudioActivityModule.ExportAudioActivitySubcomponent.class
)
public abstract class ExportAudioActivityModule {

    private ExportAudioActivityModule() {}

    @Binds
    @IntoMap
    @ActivityKey(ExportAudioActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindExportAudioActivity(
            ExportAudioActivitySubcomponent.ExportAudioActivitySubcomponentBuilder builder);


    /**
     * With no modules installed, injection here can draw only on parent-component bindings and the
     * seeded activity itself.
     */
    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface ExportAudioActivitySubcomponent extends AndroidInjector<ExportAudioActivity> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class ExportAudioActivitySubcomponentBuilder extends AndroidInjector.Builder<ExportAudioActivity> {}

    }
}
