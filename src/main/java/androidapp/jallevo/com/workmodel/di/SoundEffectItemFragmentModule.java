/*
 * Binds SoundEffectItemFragment's subcomponent builder into the factory map keyed by support
 * Fragment class. A dispatching injector looks up the fragment's class, gets this factory, and
 * builds a subcomponent seeded with the instance to inject it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.SoundEffectItemFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = SoundEffectItemFragmentModule.SoundEffectItemFragmentSubcomponent.class
)
public abstract class SoundEffectItemFragmentModule {

    private SoundEffectItemFragmentModule() {}

    @Binds @IntoMap
    @FragmentKey(SoundEffectItemFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSoundEffectItemFragment(
            SoundEffectItemFragmentSubcomponent.SoundEffectItemFragmentSubcomponentBuilder builder);


    /**
     * Installs no modules, so injected values come only from the parent graph or the seeded
     * fragment.
     */
    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface SoundEffectItemFragmentSubcomponent extends AndroidInjector<SoundEffectItemFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class SoundEffectItemFragmentSubcomponentBuilder extends AndroidInjector.Builder<SoundEffectItemFragment> {}

    }
}
