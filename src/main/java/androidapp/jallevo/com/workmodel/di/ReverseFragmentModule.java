/*
 * Registers ReverseFragment with Dagger's Android injection. Its class maps to a factory that
 * builds a subcomponent seeded with the fragment and injects its fields.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.ReverseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = ReverseFragmentModule.ReverseFragmentSubcomponent.class
)
public abstract class ReverseFragmentModule {

    private ReverseFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(ReverseFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindReverseFragment(
            ReverseFragmentSubcomponent.ReverseFragmentSubcomponentBuilder builder);


    /**
     * Installs no modules, so it relies on parent-component bindings for everything the fragment
     * needs.
     */
    @Subcomponent
    public interface ReverseFragmentSubcomponent extends AndroidInjector<ReverseFragment> {

        @Subcomponent.Builder
        abstract class ReverseFragmentSubcomponentBuilder extends AndroidInjector.Builder<ReverseFragment> {}

    }
}
