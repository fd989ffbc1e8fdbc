/*
 * Binds the LoginerAidQualifier ShareRegistrar to a LegacyShareRegisterPresenter; it uses the same
 * key as LoginerAidModuleA.
 */
package login.module;

import dagger.Module;
import dagger.Provides;

import app.common.core.inject.Qualifiers;
import app.share.register.ShareRegistrar;
import app.share.register.impl.LegacyShareRegisterPresenter;

@Module
public class LoginerAidModuleB {

    @Provides
    @Qualifiers.LoginerAidQualifier
    public ShareRegistrar provideILoginerAid(LegacyShareRegisterPresenter loginerAidPresenter){
        return loginerAidPresenter;
    }
}
