/*
 * Binds GoplayAccountShared to GoplayAccountSharedSource as @Singleton, so a @Singleton component
 * reuses one instance. It also includes ShareTaskSharedSingletonModule and TestShareTaskModule.
 */
package goplay.account.injection;

import com.privetix.system.beans.task.shareTask.injection.ShareTaskSharedSingletonModule;

import dagger.Module;
import dagger.Provides;

import app.account.api2.GoplayAccountShared;
import app.account.impl.GoplayAccountSharedSource;
import sharetask.module.TestShareTaskModule;

import javax.inject.Singleton;

@Module(includes = {ShareTaskSharedSingletonModule.class, TestShareTaskModule.class})
public class GoplayAccountSharedSingletonModule {

    // GoplayAccountSingletonModule binds the same type, so install only one of the two.
    @Provides
    @Singleton
    public GoplayAccountShared provideGoplayAccount(GoplayAccountSharedSource source) {
        return source;
    }
}
