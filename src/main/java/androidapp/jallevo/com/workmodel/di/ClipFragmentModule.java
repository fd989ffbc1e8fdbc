/*
 * Binds ClipFragment's subcomponent builder under the fragment's class key. A dispatching injector
 * uses it to build a subcomponent around that fragment and inject it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.ClipFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = ClipFragmentModule.ClipFragmentSubcomponent.class
)
public abstract class ClipFragmentModule {

    private ClipFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(ClipFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindClipFragment(
            ClipFragmentSubcomponent.ClipFragmentSubcomponentBuilder builder);


    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface ClipFragmentSubcomponent extends AndroidInjector<ClipFragment> {

        /**
         * Dagger writes the concrete subclass; it must stay abstract and extend
         * AndroidInjector.Builder so the bind method above can accept it as a factory.
         */
        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class ClipFragmentSubcomponentBuilder extends AndroidInjector.Builder<ClipFragment> {}

    }
}
