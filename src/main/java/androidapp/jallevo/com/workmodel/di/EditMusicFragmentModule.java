/*
 * Connects EditMusicFragment to Dagger Android injection by declaring an injector subcomponent for
 * it and binding that subcomponent's builder into the fragment-class-keyed map of injector
 * factories.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.EditMusicFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * 用于将每个子对象的构建器绑定到其子组件上{@link EditMusicFragment}。
 */
@Module(subcomponents = EditMusicFragmentModule.EditMusicFragmentSubcomponent.class)
public abstract class EditMusicFragmentModule {
    private EditMusicFragmentModule() {
    }

    /**
     * Binds rather than provides, so no code runs here; Dagger uses the builder itself as the map
     * value, typed as a factory for any support Fragment.
     */
    @Binds
    @IntoMap
    @FragmentKey(EditMusicFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindEditMusicFragmentInjectorFactory(EditMusicFragmentSubcomponent.EditMusicFragmentSubcomponentBuilder
                                                                                                           builder);

    @Subcomponent
    public interface EditMusicFragmentSubcomponent extends AndroidInjector<EditMusicFragment> {
        @Subcomponent.Builder
        abstract class EditMusicFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<EditMusicFragment> {
        }
    }
}
