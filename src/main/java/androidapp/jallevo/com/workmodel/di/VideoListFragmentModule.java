/*
 * Binds VideoListFragment's subcomponent builder under the fragment's class. A dispatching
 * injector uses it to create a subcomponent seeded with the fragment and inject its fields.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.listvideo.VideoListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = VideoListFragmentModule.VideoListFragmentSubcomponent.class
)
public abstract class VideoListFragmentModule {

    private VideoListFragmentModule() {}

    @Binds
    @IntoMap
    @FragmentKey(VideoListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoListFragment(VideoListFragmentSubcomponent.VideoListFragmentSubcomponentBuilder builder);


    /**
     * With no modules declared, the fragment can receive only what the parent component or the
     * seeded instance supplies.
     */
    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface VideoListFragmentSubcomponent extends AndroidInjector<VideoListFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class VideoListFragmentSubcomponentBuilder extends AndroidInjector.Builder<VideoListFragment> {}

    }
}
