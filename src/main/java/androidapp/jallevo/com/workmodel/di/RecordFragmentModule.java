/*
 * Binds RecordFragment's subcomponent builder under the fragment's class key. A dispatching
 * injector can then build that subcomponent around a RecordFragment instance and inject it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.support.v4.app.Fragment;

import androidapp.jallevo.com.workmodel.fragment.function.RecordFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = RecordFragmentModule.RecordFragmentSubcomponent.class
)
public abstract class RecordFragmentModule {

    private RecordFragmentModule() {}
    /**
     * The builder is exposed as an AndroidInjector.Factory, whose create call seeds the fragment
     * before building the subcomponent.
     */
    @Binds @IntoMap
    @FragmentKey(RecordFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindRecordFragment(
            RecordFragmentSubcomponent.RecordFragmentSubcomponentBuilder builder);


    @Subcomponent  // 编译时产生code的引用((这是个magical time))
    public interface RecordFragmentSubcomponent extends AndroidInjector<RecordFragment> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class RecordFragmentSubcomponentBuilder extends AndroidInjector.Builder<RecordFragment> {}

    }
}
