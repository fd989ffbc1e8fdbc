/*
 * Registers PhotoListFragment for injection by class. Its subcomponent builder is the factory
 * stored under that key. Each use builds a subcomponent seeded with the fragment, then injects it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.listvideo.PhotoListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = PhotoListFragmentModule.PhotoListFragmentSubcomponent.class
)
public abstract class PhotoListFragmentModule {

    private PhotoListFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(PhotoListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindPhotoListFragment(PhotoListFragmentSubcomponent.PhotoListFragmentSubcomponentBuilder builder);


    /**
     * Declares no modules, so everything injected into the fragment must come from the parent
     * component or the seeded instance.
     */
    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface PhotoListFragmentSubcomponent extends AndroidInjector<PhotoListFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class PhotoListFragmentSubcomponentBuilder extends AndroidInjector.Builder<PhotoListFragment> {}

    }
}
