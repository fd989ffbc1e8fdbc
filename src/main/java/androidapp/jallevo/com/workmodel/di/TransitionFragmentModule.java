/*
 * Adds TransitionFragment to Dagger's Android injection. Its class maps to a factory that builds
 * this subcomponent around the fragment and injects it from the parent graph.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.TransitionFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = TransitionFragmentModule.TransitionFragmentSubcomponent.class
)
public abstract class TransitionFragmentModule {

    /**
     * Holds abstract bindings only, so the private constructor keeps it uninstantiated.
     */
    private TransitionFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(TransitionFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindTransitionFragment(
            TransitionFragmentSubcomponent.TransitionFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface TransitionFragmentSubcomponent extends AndroidInjector<TransitionFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class TransitionFragmentSubcomponentBuilder extends AndroidInjector.Builder<TransitionFragment> {
        }

    }
}
