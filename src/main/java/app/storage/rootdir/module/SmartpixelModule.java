/*
 * Binds RootDirSource to a new SmartpixelRootDir on each request, because this provider carries no
 * scope annotation.
 */
package app.storage.rootdir.module;

import dagger.Module;
import dagger.Provides;

import app.storage.rootdir.RootDirSource;
import app.storage.rootdir.impl.SmartpixelRootDir;

@Module
public class SmartpixelModule {

    @Provides
    public RootDirSource provideAipaishare() {
        return new SmartpixelRootDir();
    }

}
