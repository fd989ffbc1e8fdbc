/*
 * Declares the Dagger Android subcomponent that injects GifFragment and binds its builder into the
 * injector-factory map keyed by GifFragment.class.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.GifFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * 用于将每个子对象的构建器绑定到其子组件上{@link GifFragment}。
 */
@Module(subcomponents = GifFragmentModule.GifFragmentSubcomponent.class)
public abstract class GifFragmentModule {
    /**
     * The private constructor blocks instantiation; the module carries only abstract bindings,
     * which Dagger reads without creating an instance.
     */
    private GifFragmentModule() {
    }

    /**
     * Typed as a factory for any support Fragment so it fits the shared map.
     */
    @Binds
    @IntoMap
    @FragmentKey(GifFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindGifFragmentInjectorFactory(
            GifFragmentSubcomponent.GifFragmentSubcomponentBuilder builder);

    @Subcomponent
    public interface GifFragmentSubcomponent extends AndroidInjector<GifFragment> {
        @Subcomponent.Builder
        abstract class GifFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<GifFragment> {
        }
    }
}
