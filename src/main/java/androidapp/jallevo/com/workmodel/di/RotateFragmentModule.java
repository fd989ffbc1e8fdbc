/*
 * Adds RotateFragment to the fragment-keyed injector map. Each injection creates a fresh
 * subcomponent around the instance and fills its fields.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.RotateFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = RotateFragmentModule.RotateFragmentSubcomponent.class
)
public abstract class RotateFragmentModule {

    /**
     * Only abstract bindings live here, so the private constructor blocks instantiation.
     */
    private RotateFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(RotateFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindRotateFragment(
            RotateFragmentSubcomponent.RotateFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface RotateFragmentSubcomponent extends AndroidInjector<RotateFragment> {

        @Subcomponent.Builder
        abstract class RotateFragmentSubcomponentBuilder extends AndroidInjector.Builder<RotateFragment> {}

    }

}
