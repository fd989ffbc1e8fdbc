/*
 * Registers CompressFragment for Dagger Android injection: a subcomponent is declared for it, and
 * that subcomponent's builder is added to the injector-factory map under the fragment's class.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.CompressFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * 用于将每个子对象的构建器绑定到其子组件上{@link CompressFragment}。
 */
@Module(subcomponents = CompressFragmentModule.CompressFragmentSubcomponent.class)
public abstract class CompressFragmentModule {
    private CompressFragmentModule() {
    }

    /**
     * Looking up CompressFragment.class in the map returns this builder, which then builds the
     * subcomponent that injects the fragment; a second binding with the same key fails the Dagger
     * build.
     */
    @Binds
    @IntoMap
    @FragmentKey(CompressFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindCompressFragmentInjectorFactory(
            CompressFragmentSubcomponent.CompressFragmentSubcomponentBuilder builder);

    @Subcomponent
    public interface CompressFragmentSubcomponent extends AndroidInjector<CompressFragment> {
        @Subcomponent.Builder
        abstract class CompressFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<CompressFragment> {
        }
    }
}
