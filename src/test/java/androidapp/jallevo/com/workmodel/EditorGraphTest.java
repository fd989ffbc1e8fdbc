package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.di.ActivityInjectorModule;
import androidapp.jallevo.com.workmodel.di.EditViewModelsModule;
import androidapp.jallevo.com.workmodel.di.FunctionFragmentModule;
import app.di.annotations.ViewModelKey;
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The editor's graph serves what its modules declare: each activity of ActivityInjectorModule is
 * injected; under FunctionActivity each fragment of FunctionFragmentModule gets the activity's one
 * view-model factory, which makes each view model of EditViewModelsModule.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorGraphTest {
    @Test
    public void everyActivityFragmentAndViewModelOfTheModulesIsServed() throws Exception {
        WorkApplication work = WorkApplication.init(RuntimeEnvironment.getApplication());
        FunctionActivity editor = null;
        for (Method method : ActivityInjectorModule.class.getDeclaredMethods()) {
            if (!Modifier.isAbstract(method.getModifiers())) continue;
            Activity activity = Robolectric.buildActivity(method.getReturnType().asSubclass(Activity.class)).get();
            work.activityInjector().inject(activity);            // throws where no injector is bound
            if (activity instanceof FunctionActivity) editor = (FunctionActivity) activity;
        }
        for (Method method : FunctionFragmentModule.class.getDeclaredMethods()) {
            if (!Modifier.isAbstract(method.getModifiers())) continue;
            WorkBaseFragment<?> fragment = (WorkBaseFragment<?>) method.getReturnType().getDeclaredConstructor().newInstance();
            editor.getDispatchingAndroidInjector().inject(fragment);
            assertSame(method.getName(), editor.getViewModelFactory(), fragment.getViewModelFactory());
        }
        for (Method method : EditViewModelsModule.class.getDeclaredMethods()) {
            ViewModelKey key = method.getAnnotation(ViewModelKey.class);
            if (key == null) continue;
            Class<? extends ViewModel> type = key.value();
            assertTrue(method.getName(), type.isInstance(editor.getViewModelFactory().create(type)));
        }
    }
}
