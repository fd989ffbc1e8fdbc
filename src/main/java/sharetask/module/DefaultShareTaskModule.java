/*
 * Provides the task config as a singleton DefaultShareTaskConfig and calls init before returning,
 * so the id-to-class map is filled when injected.
 */
package sharetask.module;

import com.privetix.framework.tools.taskqueue.ITaskConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import sharetask.config.DefaultShareTaskConfig;

@Module
public class DefaultShareTaskModule {

    @Provides
    @Singleton
    public ITaskConfig provideShareTaskBuilder(){
        DefaultShareTaskConfig defaultShareTaskConfig = new
                DefaultShareTaskConfig();
        defaultShareTaskConfig.init();
        return defaultShareTaskConfig;
    }
}
