/*
 * Registers EditSubtitleFragment with Dagger's Android injection, pairing a subcomponent that
 * injects that fragment with a map binding from the fragment's class to the subcomponent's
 * builder.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.EditSubtitleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * 用于将每个子对象的构建器绑定到其子组件上{@link EditSubtitleFragment}。
 */
@Module(subcomponents = EditSubtitleFragmentModule.EditSubtitleFragmentSubcomponent.class)
public abstract class EditSubtitleFragmentModule {
    private EditSubtitleFragmentModule() {
    }

    /**
     * The key must name the same fragment type the builder makes injectors for, since Dagger
     * retrieves this entry by the fragment's runtime class when injection is requested.
     */
    @Binds
    @IntoMap
    @FragmentKey(EditSubtitleFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindEditSubtitleFragmentInjectorFactory(EditSubtitleFragmentSubcomponent.EditSubtitleFragmentSubcomponentBuilder
                                                                              builder);

    @Subcomponent
    public interface EditSubtitleFragmentSubcomponent extends AndroidInjector<EditSubtitleFragment> {
        @Subcomponent.Builder
        abstract class EditSubtitleFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<EditSubtitleFragment> {
        }
    }
}
