/*
 * Hooks MirrorFragment into Dagger Android injection: the module names a subcomponent for the
 * fragment and maps the fragment class to that subcomponent's builder as its injector factory.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.MirrorFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * 用于将每个子对象的构建器绑定到其子组件上{@link MirrorFragment}。
 */
@Module(subcomponents = MirrorFragmentModule.MirrorFragmentSubcomponent.class)
public abstract class MirrorFragmentModule {
    private MirrorFragmentModule() {
    }

    @Binds
    @IntoMap
    @FragmentKey(MirrorFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindMirrorFragmentInjectorFactory(
            MirrorFragmentSubcomponent.MirrorFragmentSubcomponentBuilder builder);

    /**
     * Extends AndroidInjector for MirrorFragment, so the built subcomponent's inject call fills
     * the fragment's fields from the bindings it can see.
     */
    @Subcomponent
    public interface MirrorFragmentSubcomponent extends AndroidInjector<MirrorFragment> {
        @Subcomponent.Builder
        abstract class MirrorFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<MirrorFragment> {
        }
    }
}
