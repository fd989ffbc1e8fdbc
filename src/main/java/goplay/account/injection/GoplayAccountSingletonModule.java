/*
 * Binds GoplayAccountShared to GoplayAccountSharedSource under @Singleton. It includes
 * ShareTaskSingletonModule and GoplayShareTaskModule instead of the shared and test share-task
 * modules.
 */
package goplay.account.injection;

import com.privetix.system.beans.task.shareTask.injection.ShareTaskSingletonModule;

import dagger.Module;
import dagger.Provides;

import app.account.api2.GoplayAccountShared;
import app.account.impl.GoplayAccountSharedSource;
import sharetask.module.GoplayShareTaskModule;

import javax.inject.Singleton;

@Module(includes = {ShareTaskSingletonModule.class, GoplayShareTaskModule.class})
public class GoplayAccountSingletonModule {

    // This clashes with the identical binding in GoplayAccountSharedSingletonModule, so install
    // only one.
    @Provides
    @Singleton
    public GoplayAccountShared provideGoplayAccount(GoplayAccountSharedSource source) {
        return source;
    }
}
