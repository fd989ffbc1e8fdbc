/*
 * Registers an injector for AudioExportFragment. The bind method adds the fragment's subcomponent
 * builder to the factory map keyed by support Fragment class. A dispatching injector picks the
 * builder by the fragment's class and uses it to inject that instance.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.AudioExportFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = AudioExportFragmentModule.AudioExportFragmentSubcomponent.class
)
public abstract class AudioExportFragmentModule {

    /**
     * Holds only abstract bindings, so the private constructor keeps it from being instantiated.
     */
    private AudioExportFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(AudioExportFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAudioExportFragment(
            AudioExportFragmentSubcomponent.AudioExportFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface AudioExportFragmentSubcomponent extends AndroidInjector<AudioExportFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class AudioExportFragmentSubcomponentBuilder extends AndroidInjector.Builder<AudioExportFragment> {}

    }
}
