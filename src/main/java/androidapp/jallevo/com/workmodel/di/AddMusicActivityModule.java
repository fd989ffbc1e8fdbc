/*
 * Wires AddMusicActivity into Dagger's Android injection by binding its subcomponent builder into
 * the injector factory map keyed by activity class. Looking up that key yields a factory that
 * builds the subcomponent around the activity and injects it.
 */
package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;

import androidapp.jallevo.com.workmodel.activity.AddMusicActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = AddMusicActivityModule.AddMusicActivitySubcomponent.class
)
public abstract class AddMusicActivityModule {

    private AddMusicActivityModule() {}

    @Binds
    @IntoMap
    @ActivityKey(AddMusicActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAddMusicActivity(
            AddMusicActivitySubcomponent.AddMusicActivitySubcomponentBuilder builder);

    /**
     * MusicFragmentModule is installed here, so its bindings are visible only within this
     * activity's subcomponent graph.
     */
    @Subcomponent(modules = {MusicFragmentModule.class})
    public interface AddMusicActivitySubcomponent extends AndroidInjector<AddMusicActivity> {

        @Subcomponent.Builder
        abstract class AddMusicActivitySubcomponentBuilder extends AndroidInjector.Builder<AddMusicActivity> {
        }


    }
}
