/*
 * Registers VideoMergeFragment for injection by class lookup. Each injection builds a fresh
 * subcomponent around the instance and fills its fields from parent bindings.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.VideoMergeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = VideoMergeFragmentModule.VideoMergeFragmentSubcomponent.class
)
public abstract class VideoMergeFragmentModule {

    private VideoMergeFragmentModule() {}

    /**
     * A second binding for VideoMergeFragment in the same component would duplicate this map key
     * and fail the build.
     */
    @Binds
    @IntoMap
    @FragmentKey(VideoMergeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindVideoMergeFragment(
            VideoMergeFragmentSubcomponent.VideoMergeFragmentSubcomponentBuilder builder);


    @Subcomponent
    public interface VideoMergeFragmentSubcomponent extends AndroidInjector<VideoMergeFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class VideoMergeFragmentSubcomponentBuilder extends AndroidInjector.Builder<VideoMergeFragment> {}

    }
}
