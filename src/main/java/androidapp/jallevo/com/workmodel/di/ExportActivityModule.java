/*
 * Makes ExportActivity injectable by class lookup. Its subcomponent builder is bound into the
 * activity-keyed factory map. Each injection builds a new subcomponent that includes
 * ExportViewModelModule and injects the activity.
 */
package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;

import androidapp.jallevo.com.workmodel.activity.ExportActivity;

import app.di.annotations.FeatureScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module( subcomponents = ExportActivityModule.ExportActivitySubcomponent.class)
public abstract class ExportActivityModule {

    private ExportActivityModule() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ExportActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindExportActivity(
            ExportActivitySubcomponent.ExportActivitySubcomponentBuilder builder);

    /**
     * Any binding annotated with this scope inside the subcomponent is created once per
     * subcomponent instance, which here means once per injected ExportActivity.
     */
    @FeatureScope
    @Subcomponent(
            modules = {ExportViewModelModule.class})
    public interface ExportActivitySubcomponent extends AndroidInjector<ExportActivity> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class ExportActivitySubcomponentBuilder
                extends AndroidInjector.Builder<ExportActivity> {
        }
    }
}
