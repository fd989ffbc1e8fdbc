package com.privetix.jallevo.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.privetix.framework.tools.taskqueue.VideoPrePublishTask;
import com.privetix.jallevo.api.JallevoEventReceiver;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.injection.module.JallevoAddonModule;
import com.privetix.jallevo.presentation.component.ShareView;
import com.privetix.jallevo.presenter.videoheader.VideoHeaderPresenter;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.publish.application.tasks.PhotoPrePublishTask;
import com.privetix.paidashicore.publish.application.tasks.PublishTask;
import com.privetix.paidashicore.publish.application.tasks.UploadPhotoTask;
import com.privetix.paidashicore.publish.application.tasks.UploadVideoTask;
import com.privetix.system.beans.shareManager.UmengShareManager;

import account.di.VipAccountModule;
import account.model.AccountProfile;
import account.model.VipAccount;
import app.component.GlobalComponent;
import app.component.di.ComponentScope;
import app.core.framework.module.network.HttpClient2;
import app.di.scope.PackageContextQualifier;
import dagger.Component;

import javax.inject.Named;

/**
 * The addon's own graph, on top of the global one: settings, the signed-in account and the
 * contexts. JallevoComponent hands these on to the screens and services it fills.
 */
@ComponentScope
@Component(dependencies = GlobalComponent.class, modules = {JallevoAddonModule.class, VipAccountModule.class})
public interface JallevoAddonComponent extends GlobalComponent {

    AppData getAppData();

    @Named("appData")
    SharedPreferences getAppDataPrefs();

    HttpClient2 getHttpRequestClient();

    VipAccount getPrivetixAccount();

    UserInfo provideAccount();

    void inject(VideoHeaderPresenter presenter);

    AccountProfile provideIAccount();

    @PackageContextQualifier
    Context provideAppContext();

    @Named("user")
    SharedPreferences provideUserPrefs();

    UmengShareManager getUmengShareManager();

    void inject(ShareView shareView);

    void inject(JallevoEventReceiver jallevoEventReceiver);

    void inject(VideoPrePublishTask videoPrePublishTask);

    void inject(PhotoPrePublishTask photoPrePublishTask);

    void inject(UploadVideoTask uploadVideoTask);

    void inject(UploadPhotoTask uploadPhotoTask);

    void inject(PublishTask publishTask);
}
