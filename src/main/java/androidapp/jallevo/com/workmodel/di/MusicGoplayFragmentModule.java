/*
 * Binds MusicGoplayFragment's subcomponent builder under the fragment's class. A dispatching
 * injector uses it to inject each instance with bindings from the parent graph.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicGoplayFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = MusicGoplayFragmentModule.MusicGoplayFragmentSubcomponent.class
)
public abstract class MusicGoplayFragmentModule {

    private MusicGoplayFragmentModule() {}

    /**
     * The map key must be unique in the component that includes this module; a second binding for
     * the same fragment class fails the build.
     */
    @Binds
    @IntoMap
    @FragmentKey(MusicGoplayFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindMusicGoplayFragment(
            MusicGoplayFragmentSubcomponent.MusicGoplayFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface MusicGoplayFragmentSubcomponent extends AndroidInjector<MusicGoplayFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class MusicGoplayFragmentSubcomponentBuilder extends AndroidInjector.Builder<MusicGoplayFragment> {}

    }
}
