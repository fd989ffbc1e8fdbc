/*
 * Lets BackgroundMusicFragment be injected by class lookup. Its subcomponent builder goes into the
 * fragment-keyed factory map, and a dispatching injector takes it from there. It builds a fresh
 * subcomponent seeded with the fragment, then injects it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.BackgroundMusicFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = BackgroundMusicFragmentModule.BackgroundMusicFragmentSubcomponent.class
)
public abstract class BackgroundMusicFragmentModule {

    private BackgroundMusicFragmentModule() {}

    @Binds @IntoMap
    @FragmentKey(BackgroundMusicFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindBackgroundMusicFragment(
            BackgroundMusicFragmentSubcomponent.BackgroundMusicFragmentSubcomponentBuilder builder);


    /**
     * Installs no modules of its own, so the subcomponent can supply only the seeded fragment and
     * whatever its parent component exposes.
     */
    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface BackgroundMusicFragmentSubcomponent extends AndroidInjector<BackgroundMusicFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class BackgroundMusicFragmentSubcomponentBuilder extends AndroidInjector.Builder<BackgroundMusicFragment> {}

    }
}
