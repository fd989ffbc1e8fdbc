/*
 * Registers FunctionShareActivity in the injector factory map keyed by activity class. A
 * dispatching injector that finds no entry for an activity's class throws instead of injecting.
 * This binding is what lets FunctionShareActivity be injected at all.
 */
package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;

import androidapp.jallevo.com.workmodel.activity.FunctionShareActivity;

import app.di.annotations.FeatureScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module( subcomponents = FunctionShareActivityModule.FunctionShareActivitySubcomponent.class)
public abstract class FunctionShareActivityModule {

    private FunctionShareActivityModule() {
    }

    @Binds
    @IntoMap
    @ActivityKey(FunctionShareActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFunctionShareActivity(
            FunctionShareActivitySubcomponent.FunctionShareActivitySubcomponentBuilder builder);

    /**
     * Scoped bindings under this annotation, including any from FunctionShareViewModelModule, are
     * created once per subcomponent, so they are shared within a single injected activity.
     */
    @FeatureScope
    @Subcomponent(
            modules = {FunctionShareViewModelModule.class})
    public interface FunctionShareActivitySubcomponent
            extends AndroidInjector<FunctionShareActivity> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class FunctionShareActivitySubcomponentBuilder
                extends AndroidInjector.Builder<FunctionShareActivity> {
        }
    }
}
