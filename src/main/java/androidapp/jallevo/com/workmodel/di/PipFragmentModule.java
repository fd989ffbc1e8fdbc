/*
 * Makes PipFragment injectable through the support-Fragment-keyed factory map. The bound builder
 * creates a subcomponent around the fragment and injects it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.PipFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = PipFragmentModule.PipFragmentSubcomponent.class
)
public abstract class PipFragmentModule {

    private PipFragmentModule() {}
    /**
     * Listing the subcomponent in the module annotation is what lets Dagger supply this builder;
     * without that entry the parameter has no binding.
     */
    @Binds@IntoMap
    @FragmentKey(PipFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindPipFragment(
            PipFragmentSubcomponent.PipFragmentSubcomponentBuilder builder);


    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface PipFragmentSubcomponent extends AndroidInjector<PipFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class PipFragmentSubcomponentBuilder extends AndroidInjector.Builder<PipFragment> {}

    }
}
