/*
 * Makes EditPipFragment injectable through Dagger Android: its subcomponent is listed on the
 * module so the parent component includes it, and the subcomponent's builder becomes the map entry
 * for the fragment class.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.EditPipFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * 用于将每个子对象的构建器绑定到其子组件上{@link EditPipFragment}。
 */
@Module(subcomponents = EditPipFragmentModule.EditPipFragmentSubcomponent.class)
public abstract class EditPipFragmentModule {
    private EditPipFragmentModule() {
    }

    @Binds
    @IntoMap
    @FragmentKey(EditPipFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindEditPipFragmentInjectorFactory(EditPipFragmentSubcomponent.EditPipFragmentSubcomponentBuilder
                                                                              builder);

    @Subcomponent
    public interface EditPipFragmentSubcomponent extends AndroidInjector<EditPipFragment> {
        /**
         * Declares no methods of its own; AndroidInjector.Builder supplies seeding with the
         * fragment instance and building, and being abstract lets Dagger implement it.
         */
        @Subcomponent.Builder
        abstract class EditPipFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<EditPipFragment> {
        }
    }
}
