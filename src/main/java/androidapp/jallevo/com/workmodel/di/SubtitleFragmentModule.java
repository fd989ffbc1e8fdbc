/*
 * Registers SubtitleFragment in the fragment-keyed injector factory map. Injecting one builds a
 * new subcomponent seeded with that instance and fills its fields.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.SubtitleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = SubtitleFragmentModule.SubtitleFragmentSubcomponent.class
)
public abstract class SubtitleFragmentModule {

    private SubtitleFragmentModule() {}

    /**
     * The builder works as an AndroidInjector.Factory because AndroidInjector.Builder implements
     * it; create seeds the fragment, then builds.
     */
    @Binds @IntoMap
    @FragmentKey(SubtitleFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSubtitleFragment(
            SubtitleFragmentSubcomponent.SubtitleFragmentSubcomponentBuilder builder);


    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface SubtitleFragmentSubcomponent extends AndroidInjector<SubtitleFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class SubtitleFragmentSubcomponentBuilder extends AndroidInjector.Builder<SubtitleFragment> {}

    }
}
