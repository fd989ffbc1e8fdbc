/*
 * Binds the ShareRegistrar marked with LoginerAidQualifier to a ShareRegisterPresenter, so
 * injection sites asking for that qualified registrar receive the presenter.
 */
package login.module;

import dagger.Module;
import dagger.Provides;

import app.common.core.inject.Qualifiers;
import app.share.register.ShareRegistrar;
import app.share.register.impl.ShareRegisterPresenter;

@Module
public class LoginerAidModuleA {

    @Provides
    @Qualifiers.LoginerAidQualifier
    public ShareRegistrar provideILoginerAid(ShareRegisterPresenter shareRegisterPresenter){
        return shareRegisterPresenter;
    }
}
