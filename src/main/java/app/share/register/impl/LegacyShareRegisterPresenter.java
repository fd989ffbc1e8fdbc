package app.share.register.impl;

import android.content.Context;

import javax.inject.Inject;

import app.core.framework.module.network.HttpClient2;
import app.di.scope.AppContextQualifier;

/**
 * The device registrar LoginerAidModuleB binds; the same as ShareRegisterPresenter.
 */
public class LegacyShareRegisterPresenter extends ShareRegisterPresenter {
    @Inject
    public LegacyShareRegisterPresenter(@AppContextQualifier Context context, HttpClient2 client) {
        super(context, client);
    }
}
