/*
 * Makes SoundEffectActivity injectable by class lookup. Its subcomponent, which installs
 * SoundEffectFragmentModule2, is built around the activity on each injection. Bindings from that
 * module are reachable only inside this activity's graph.
 */
package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;

import androidapp.jallevo.com.workmodel.activity.SoundEffectActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = SoundEffectActivityModule.SoundEffectActivitySubcomponent.class
)
public abstract class SoundEffectActivityModule {

    private SoundEffectActivityModule() {}

    @Binds
    @IntoMap
    @ActivityKey(SoundEffectActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSoundEffectActivity(
            SoundEffectActivitySubcomponent.SoundEffectActivitySubcomponentBuilder builder);


    /**
     * The installed module's bindings do not leak to the parent component; they exist only while
     * this subcomponent does.
     */
    @Subcomponent(modules = {SoundEffectFragmentModule2.class})
    public interface SoundEffectActivitySubcomponent extends AndroidInjector<SoundEffectActivity> {

        @Subcomponent.Builder // 编译时产生code的引用((这是个magical time))
        abstract class SoundEffectActivitySubcomponentBuilder extends AndroidInjector.Builder<SoundEffectActivity> {}

    }
}
