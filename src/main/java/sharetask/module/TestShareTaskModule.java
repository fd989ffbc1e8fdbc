/*
 * Provides the task config as a singleton TestShareTaskConfig and calls init first, so its
 * id-to-class map is filled when injected.
 */
package sharetask.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sharetask.config.TestShareTaskConfig;

@Module
public class TestShareTaskModule {

    @Provides
    @Singleton
    public ITaskConfig provideShareTaskBuilder(){
        TestShareTaskConfig testShareTaskConfig = new
                TestShareTaskConfig();
        testShareTaskConfig.init();
        return testShareTaskConfig;
    }
}
