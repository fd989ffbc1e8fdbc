/*
 * Registers SoundEffectFragment for injection. The fragment's class maps to this subcomponent's
 * builder, which a dispatching injector uses to seed the instance and inject it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = SoundEffectFragmentModule.SoundEffectFragmentSubcomponent.class
)
public abstract class SoundEffectFragmentModule {

    private SoundEffectFragmentModule() {}

    /**
     * A duplicate key for SoundEffectFragment in the same component makes Dagger reject the graph
     * at build time.
     */
    @Binds @IntoMap
    @FragmentKey(SoundEffectFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSoundEffectFragment(
            SoundEffectFragmentSubcomponent.SoundEffectFragmentSubcomponentBuilder builder);


    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface SoundEffectFragmentSubcomponent extends AndroidInjector<SoundEffectFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class SoundEffectFragmentSubcomponentBuilder extends AndroidInjector.Builder<SoundEffectFragment> {}

    }
}
