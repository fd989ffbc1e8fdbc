/*
 * Registers ClipCanvasFragment in the fragment-keyed injector factory map. The matching
 * subcomponent is then created and used to inject each instance that asks for injection.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.ClipCanvasFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = ClipCanvasFragmentModule.ClipCanvasFragmentSubcomponent.class
)
public abstract class ClipCanvasFragmentModule {

    private ClipCanvasFragmentModule() {}

    /**
     * The builder can be returned as an AndroidInjector.Factory because AndroidInjector.Builder
     * implements that interface. Its create call seeds the fragment instance and builds the
     * subcomponent in one step.
     */
    @Binds
    @IntoMap
    @FragmentKey(ClipCanvasFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindClipCanvasFragment(
            ClipCanvasFragmentSubcomponent.ClipCanvasFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface ClipCanvasFragmentSubcomponent extends AndroidInjector<ClipCanvasFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class ClipCanvasFragmentSubcomponentBuilder extends AndroidInjector.Builder<ClipCanvasFragment> {}

    }
}
