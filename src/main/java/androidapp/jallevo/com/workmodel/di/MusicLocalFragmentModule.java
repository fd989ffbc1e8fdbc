/*
 * Adds MusicLocalFragment to the fragment-keyed injector factory map. Injecting a fragment of this
 * class builds a new subcomponent around it and fills its fields.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicLocalFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = MusicLocalFragmentModule.MusicLocalFragmentSubcomponent.class
)
public abstract class MusicLocalFragmentModule {

    /**
     * Contains only abstract binding declarations, so the private constructor stops anyone
     * creating an instance.
     */
    private MusicLocalFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(MusicLocalFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindMusicLocalFragment(
            MusicLocalFragmentSubcomponent.MusicLocalFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface MusicLocalFragmentSubcomponent extends AndroidInjector<MusicLocalFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class MusicLocalFragmentSubcomponentBuilder extends AndroidInjector.Builder<MusicLocalFragment> {}

    }
}
