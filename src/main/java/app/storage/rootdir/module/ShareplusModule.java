/*
 * Binds RootDirSource to a new ShareplusRootDir on each request, because this provider carries no
 * scope annotation.
 */
package app.storage.rootdir.module;

import dagger.Module;
import dagger.Provides;

import app.storage.rootdir.RootDirSource;
import app.storage.rootdir.impl.ShareplusRootDir;

@Module
public class ShareplusModule {

    @Provides
    public RootDirSource provideAipaishare() {
        return new ShareplusRootDir();
    }

}
