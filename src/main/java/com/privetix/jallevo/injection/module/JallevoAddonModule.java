package com.privetix.jallevo.injection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.jallevo.domain.AppData;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.recorder.PaiApplication;

import account.model.AccountProfile;
import account.model.VipAccount;
import app.di.scope.PackageContextQualifier;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Bindings of the addon graph that the global graph does not have.
 */
@Module
public class JallevoAddonModule {
    private final Application application;

    public JallevoAddonModule(Application application) {
        this.application = application;
    }

    @Provides
    public AppData provideAppData() {
        return AppData.getInstance();
    }

    @Provides
    @Named("appData")
    public SharedPreferences provideAppDataPrefs() {
        return application.getSharedPreferences(AppData.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Named("user")
    public SharedPreferences provideUserPrefs() {
        return application.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @Provides
    @PackageContextQualifier
    public Context providePackageContext() {
        return PaiApplication.getPackageContext();
    }

    /**
     * One UserInfo per graph, over the graph's one VipAccount.
     */
    @Provides
    public UserInfo provideAccount(VipAccount account) {
        return new UserInfo(account);
    }

    @Provides
    public AccountProfile provideIAccount(UserInfo userInfo) {
        return userInfo;
    }
}
