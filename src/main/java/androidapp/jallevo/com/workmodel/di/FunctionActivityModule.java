/*
 * Makes FunctionActivity injectable via the activity-keyed factory map. Each injection builds a
 * feature-scoped subcomponent that combines FunctionFragmentModule and EditViewModelsModule. Both
 * then share one graph for that activity.
 */
package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;

import app.di.annotations.FeatureScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module( subcomponents = FunctionActivityModule.FunctionActivitySubcomponent.class)
public abstract class FunctionActivityModule {

    private FunctionActivityModule() {
    }

    @Binds
    @IntoMap
    @ActivityKey(FunctionActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFunctionActivity(
            FunctionActivitySubcomponent.FunctionActivitySubcomponentBuilder builder);

    /**
     * Bindings from both modules, and any marked with this scope, live as long as one subcomponent
     * instance, that is, one injected FunctionActivity.
     */
    @FeatureScope
    @Subcomponent(
            modules = {FunctionFragmentModule.class, EditViewModelsModule.class})
    public interface FunctionActivitySubcomponent extends AndroidInjector<FunctionActivity> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class FunctionActivitySubcomponentBuilder
                extends AndroidInjector.Builder<FunctionActivity> {
        }
    }
}
