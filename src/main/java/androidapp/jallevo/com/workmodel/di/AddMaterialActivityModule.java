/*
 * Makes AddMaterialActivity injectable through Dagger's Android injection. Its subcomponent
 * builder is bound into the map of injector factories keyed by activity class. A dispatching
 * injector looks it up there, seeds it with the activity and injects the activity's fields.
 */
package androidapp.jallevo.com.workmodel.di;

import android.app.Activity;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = AddMaterialActivityModule.AddMaterialActivitySubcomponent.class
)
public abstract class AddMaterialActivityModule {

    private AddMaterialActivityModule() {}

    @Binds
    @IntoMap
    @ActivityKey(AddMaterialActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAddMaterialActivity(
            AddMaterialActivitySubcomponent.AddMaterialActivitySubcomponentBuilder builder);

    /**
     * Bindings from ListFragmentInjectorModule exist only inside the subcomponent built for each
     * injected activity.
     */
    @Subcomponent(modules = {ListFragmentInjectorModule.class})
    public interface AddMaterialActivitySubcomponent extends AndroidInjector<AddMaterialActivity> {

        @Subcomponent.Builder
        abstract class AddMaterialActivitySubcomponentBuilder extends AndroidInjector.Builder<AddMaterialActivity> {
        }


    }
}
