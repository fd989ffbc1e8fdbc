/*
 * Makes SpeedFragment injectable by class lookup. The bound builder creates a subcomponent around
 * the fragment and injects it using parent bindings.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.SpeedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = SpeedFragmentModule.SpeedFragmentSubcomponent.class
)
public abstract class SpeedFragmentModule {

    private SpeedFragmentModule() {}

    /**
     * The key comes from the fragment class; the parameter type ties the value to SpeedFragment's
     * own subcomponent builder.
     */
    @Binds
    @IntoMap
    @FragmentKey(SpeedFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSpeedFragment(
            SpeedFragmentSubcomponent.SpeedFragmentSubcomponentBuilder builder);

    @Subcomponent
    public interface SpeedFragmentSubcomponent extends AndroidInjector<SpeedFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class SpeedFragmentSubcomponentBuilder extends AndroidInjector.Builder<SpeedFragment> {
        }

    }
}
